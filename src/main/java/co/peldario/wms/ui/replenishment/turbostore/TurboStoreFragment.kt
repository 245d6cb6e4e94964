/*
 * The store screen for one location in a manual movement. This screen's view model resolves each
 * scanned barcode to a product. The fragment forwards it to onProductScannedForStore of the
 * ManualMovementFragmentViewModel scoped to movement_manual_nav_graph, which stores the item. The
 * list follows that view model's order and shows the items already stored with this location as
 * destination, so each one appears once the shared order updates.
 */
package co.peldario.wms.ui.replenishment.turbostore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.peldario.wms.R
import co.peldario.wms.data.network.model.replenishment.ReplenishmentOrderItem
import co.peldario.wms.databinding.FragmentTurboStoreBinding
import co.peldario.wms.databinding.ViewTurboStoreFragmentItemBinding
import co.peldario.wms.ui.base.BaseViewModelFragment
import co.peldario.wms.ui.replenishment.manualmovementfragment.ManualMovementFragmentViewModel
import co.peldario.wms.utils.extensions.observe
import co.peldario.wms.utils.extensions.observeEvent
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import dagger.hilt.android.AndroidEntryPoint

/** Turbo store: each scanned product's taken item of the manual movement is stored at the location. */
@AndroidEntryPoint
class TurboStoreFragment : BaseViewModelFragment<TurboStoreFragmentViewModel, FragmentTurboStoreBinding>() {
    private val adapter = FastItemAdapter<Item>()
    /**
     * Looked up anew on every use. When it is null, forwarded scans are skipped and the list is
     * not observed.
     */
    private val movementViewModel get() = getGraphViewModel<ManualMovementFragmentViewModel>(R.id.movement_manual_nav_graph)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setupViewBinding(FragmentTurboStoreBinding.inflate(inflater, container, false))
        withViewModel<TurboStoreFragmentViewModel> {
            // The store happens in the shared movement view model; this screen only identifies the
            // product.
            observeEvent(productScanned) { movementViewModel?.onProductScannedForStore(it) }
        }
        return viewBind.root
    }

    override fun setUp() {
        setupToolbar(R.string.replenishment_manual_movement)
        handleBackButton { navigateUp() }
        viewBind.title.text = getString(R.string.replenishment_store_at, viewModel.location.code)
        viewBind.recyclerView.adapter = adapter
        viewBind.barcodeScannerView.setBarcodeScannedListener(viewLifecycleOwner) { viewModel.checkBarcode(it) }
        // Focuses the scanner input so the first scan reaches it without a tap.
        viewBind.barcodeScannerView.requestFocusInput()
        viewBind.btnDone.root.setText(R.string.replenishment_done)
        viewBind.btnDone.root.setOnClickListener { navigateUp() }
        // The layout is shared with turbo collect; the second button has no use here and is
        // hidden.
        viewBind.btnNextPosition.root.isVisible = false
        // Items are matched on state "stored" and destinationLocationId, whereas turbo collect
        // matches the origin and leaves out stored items.
        movementViewModel?.let { observe(it.replenishmentOrder) { order ->
            adapter.setNewList(order.replenishmentItems.filter { i -> i.state == "stored" && i.destinationLocationId == viewModel.location.id }.map(::Item))
        } }
    }

    /** A product stored at the location, with its quantity. */
    class Item(private val item: ReplenishmentOrderItem) : AbstractItem<Item.ViewHolder>() {
        override val type: Int get() = R.layout.view_turbo_store_fragment_item
        override val layoutRes: Int get() = R.layout.view_turbo_store_fragment_item
        override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

        override fun bindView(holder: ViewHolder, payloads: List<Any>) {
            super.bindView(holder, payloads)
            holder.binding.product.text = item.product.name
            // Shows the taken quantity of the stored item.
            holder.binding.quantity.text = item.takenQuantity.toString()
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = ViewTurboStoreFragmentItemBinding.bind(view)
        }
    }
}
