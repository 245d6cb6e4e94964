/*
 * The collect screen for one location in a manual movement. This screen's view model resolves each
 * scanned barcode to a product. The product event is forwarded to the
 * ManualMovementFragmentViewModel scoped to movement_manual_nav_graph, which does the take, and
 * Take all asks that same view model to take everything at the location. The list follows that
 * shared view model's order and shows the items not yet stored whose origin is this location, with
 * their taken quantity.
 */
package co.peldario.wms.ui.replenishment.turbocollectmanualmovement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.databinding.FragmentTurboStoreBinding
import co.peldario.wms.databinding.ViewTurboCollectManualMovementItemBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.replenishment.manualmovementfragment.ManualMovementFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import dagger.hilt.android.AndroidEntryPoint

/** Turbo collect: each scanned product takes one of it from the location into the manual movement; or take all there. */
@AndroidEntryPoint
class TurboCollectManualMovementFragment :
    BaseViewModelFragment<TurboCollectManualMovementFragmentViewModel, FragmentTurboStoreBinding>() {
    private val adapter = FastItemAdapter<Item>()
    /**
     * A getter, so the graph-scoped view model is looked up on every use. When it is null,
     * forwarded scans and Take all are skipped.
     */
    private val movementViewModel get() = getGraphViewModel<ManualMovementFragmentViewModel>(R.id.movement_manual_nav_graph)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentTurboStoreBinding.inflate(inflater, container, false))
        withViewModel<TurboCollectManualMovementFragmentViewModel> {
            // The take happens in the movement view model; this screen only identifies the
            // product.
            observeEvent(productScanned) { movementViewModel?.onProductScanned(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.replenishment_manual_movement)
        handleBackButton { navigateUp() }
        viewBind.title.text = getString(R.string.replenishment_collect_from, viewModel.location.code)
        viewBind.recyclerView.adapter = adapter
        viewBind.barcodeScannerView.setBarcodeScannedListener(viewLifecycleOwner) { viewModel.checkBarcode(it) }
        // Focuses the scanner input so the first scan reaches it without a tap.
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.btnDone.root.setText(R.string.replenishment_done)
        // Done only leaves the screen; taken items stay in the movement order.
        viewBind.btnDone.root.setOnClickListener { navigateUp() }
        viewBind.btnNextPosition.root.setText(R.string.replenishment_take_all)
        viewBind.btnNextPosition.root.setOnClickListener { movementViewModel?.takeAll(viewModel.location) }
        // Observed in setUp, once the view exists. Without the movement view model, the list stays
        // empty.
        movementViewModel?.let { observe(it.replenishmentOrder) { order ->
            adapter.setNewList(order.replenishmentItems.filter { i -> i.state != "stored" && i.originLocation?.id == viewModel.location.id }.map(::Item))
        } }
    }

    /** A product taken from the location, with the quantity taken. */
    class Item(private val item: ReplenishmentOrderItem) : AbstractItem<Item.ViewHolder>() {
        override val type: Int get() = R.layout.view_turbo_collect_manual_movement_item
        override val layoutRes: Int get() = R.layout.view_turbo_collect_manual_movement_item
        override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

        override fun bindView(holder: ViewHolder, payloads: List<Any>) {
            super.bindView(holder, payloads)
            holder.binding.run {
                productName.text = item.product.name
                productSku.text = item.product.sku
                productArticleNumber.text = item.product.articleNumber
                productArticleNumber.isVisible = item.product.articleNumber != null
                // Shows the quantity already taken for this item.
                quantity.text = item.takenQuantity.toString()
            }
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = ViewTurboCollectManualMovementItemBinding.bind(view)
        }
    }
}
