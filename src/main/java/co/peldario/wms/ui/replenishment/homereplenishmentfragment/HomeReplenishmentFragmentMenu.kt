/*
 * A LinearLayout that inflates its own layout, shows the current filter in spinnerTextView above a
 * spinner and forwards clicks to its listener. The dropdown button and the text both open the
 * spinner. A pick there updates spinnerSelection, and the listener is told only when the pick
 * differs from the stored value.
 */
package co.peldario.wms.ui.replenishment.homereplenishmentfragment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import co.peldario.wms.R
import co.peldario.wms.databinding.MenuHomeReplenishmentLayoutBinding

/**
 * Toolbar view of the replenishment list: a priority filter spinner and a search button. Only a
 * choice made by the user reaches the listener; setting spinnerSelection does not.
 */
class HomeReplenishmentFragmentMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * attachToParent is true, so the layout's views become children of this view.
     */
    private val binding = MenuHomeReplenishmentLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var homeReplenishmentFragmentMenuListener: HomeReplenishmentFragmentMenuListener? = null

    var spinnerSelection: SpinnerSelection = SpinnerSelection.ALL
        set(value) {
            field = value
            // setSelection may call onItemSelected back. The position then equals the stored
            // value, so the listener is not told.
            binding.spinner.setSelection(value.ordinal)
            binding.spinnerTextView.text = getLabel(value)
        }

    init {
        binding.spinner.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_item,
            SpinnerSelection.values().map { getLabel(it) }
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        // The setter does not run for the initial value, so the label is set here.
        binding.spinnerTextView.text = getLabel(spinnerSelection)
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions match ordinals because the adapter lists values() in the same order.
                val selection = SpinnerSelection.values()[position]
                if (selection != spinnerSelection) {
                    spinnerSelection = selection
                    homeReplenishmentFragmentMenuListener?.onSpinnerSelection(selection)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // The spinner always keeps one of its fixed entries selected.
            }
        }
        binding.dropDownButton.setOnClickListener { binding.spinner.performClick() }
        binding.spinnerTextView.setOnClickListener { binding.spinner.performClick() }
        binding.searchButton.setOnClickListener { homeReplenishmentFragmentMenuListener?.onSearchButtonClicked() }
    }

    /**
     * ALL has its own label. The others put their ordinal into the priority label, e.g. TWO shows
     * priority 2.
     */
    private fun getLabel(spinnerSelection: SpinnerSelection): String =
        if (spinnerSelection == SpinnerSelection.ALL) context.getString(R.string.replenishment_filter_all)
        else context.getString(R.string.replenishment_filter_priority, spinnerSelection.ordinal)

    interface HomeReplenishmentFragmentMenuListener {
        fun onSpinnerSelection(spinerSelection: SpinnerSelection)
        fun onSearchButtonClicked()
    }

    /** The list filter: every order, or only those of priority 1, 2 or 3 (the ordinal). */
    enum class SpinnerSelection {
        ALL,
        ONE,
        TWO,
        THREE
    }
}
