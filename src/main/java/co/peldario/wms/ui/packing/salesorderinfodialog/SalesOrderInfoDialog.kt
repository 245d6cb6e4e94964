/*
 * Fills a scrollable dialog with a sales order's details. Each optional row whose value is null is
 * hidden, and so is the ship-to heading when all its address parts are null. The order number and
 * delivery date are always shown, and setRow keeps each row's text and visibility in step.
 */
package co.peldario.wms.ui.packing.salesorderinfodialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import co.peldario.wms.R
import co.peldario.wms.databinding.DialogSalesOrderInfoBinding

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

/** The sales order of a packing: number, delivery date, criterium, shipping method and ship-to. */
object SalesOrderInfoDialog {

    /** Rows whose value is null are hidden. */
    fun openDialog(
        context: Context,
        salesOrderNum: String,
        deliveryDate: String,
        criterium: String?,
        shippingMethod: String?,
        name: String?,
        street: String?,
        streetNumber: String?,
        zip: String?,
        city: String?,
        country: String?,
        fulfillmentOrderSequenceNum: String?
    ) {
        // Inflated without a parent, because the dialog takes it as its custom view root.
        val binding = DialogSalesOrderInfoBinding.inflate(LayoutInflater.from(context))
        binding.salesOrderNum.text = salesOrderNum
        binding.deliveryDate.text = deliveryDate
        // An empty string still shows its row; only null hides one.
        setRow(binding.criteriumLayout, binding.criterium, criterium)
        setRow(binding.shippingMethodLayout, binding.shippingMethod, shippingMethod)
        setRow(binding.nameLayout, binding.name, name)
        setRow(binding.streetLayout, binding.street, street)
        setRow(binding.streetNumberLayout, binding.streetNumber, streetNumber)
        setRow(binding.zipLayout, binding.zip, zip)
        setRow(binding.cityLayout, binding.city, city)
        setRow(binding.countryLayout, binding.country, country)
        setRow(binding.fulfillmentOrderInfoLayout, binding.fulfillmentOrderSequenceNum, fulfillmentOrderSequenceNum)
        // Shown if any one of the six address parts is present, so a name alone still shows the
        // heading.
        binding.shipToLayout.visibility =
            if (listOf(name, street, streetNumber, zip, city, country).all { it == null }) View.GONE else View.VISIBLE
        MaterialDialog(context).show {
            title(R.string.sales_order_info)
            // Scrollable so that a long address still fits on small screens.
            customView(view = binding.root, scrollable = true)
            positiveButton(android.R.string.ok)
        }
    }

    /**
     * Writes the text even when it is null, so a reused binding never keeps an old value in a
     * hidden row.
     */
    private fun setRow(layout: LinearLayout, textView: TextView, value: String?) {
        textView.text = value
        layout.visibility = if (value == null) View.GONE else View.VISIBLE
    }
}
