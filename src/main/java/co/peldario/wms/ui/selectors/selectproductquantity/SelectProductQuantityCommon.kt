package co.peldario.wms.ui.selectors.selectproductquantity

import android.content.Context
import co.peldario.wms.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

object SelectProductQuantityCommon {

    /**
     * What to do when less than requested is picked (or, with skipPosition, when the product is
     * missing): continue with less, pick the rest from another position, finish early (when
     * allowed), skip the route item at skipPosition, or delete the picking (when nothing could
     * be finished early and the user is a super picker). onChosen gets (chooseOtherLocation, finishEarly, deletePicking,
     * removePosition).
     */
    fun showLessQuantityDialogFromPicking(
        context: Context,
        canFinishEarly: Boolean,
        isSuperPicker: Boolean,
        skipPosition: Int?,
        onChosen: (Boolean, Boolean, Boolean, Int?) -> Unit
    ) {
        val choices = mutableListOf<Pair<Int, () -> Unit>>()
        if (skipPosition == null) choices.add(R.string.send_less_quantity to { onChosen(false, false, false, null) })
        choices.add(R.string.pick_from_other_position to { onChosen(true, false, false, null) })
        if (canFinishEarly) choices.add(R.string.finish_early to { onChosen(false, true, false, null) })
        else if (isSuperPicker) choices.add(R.string.delete_picking to { onChosen(false, false, true, null) })
        if (skipPosition != null) choices.add(R.string.skip_product to { onChosen(false, false, false, skipPosition) })
        MaterialDialog(context).show {
            title(R.string.confirm)
            listItems(items = choices.map { context.getString(it.first) }) { _, index, _ -> choices[index].second() }
            negativeButton(android.R.string.cancel)
        }
    }
}
