/*
 * Rebuilds the document print screen's arguments from a navigation Bundle, reading the keys in
 * declaration order. attachments, printDocumentCaller and packingId are required, and they are
 * checked in that order. A missing or null one throws IllegalArgumentException. fulfillmentOrder
 * may be absent.
 */
package co.peldario.wms.ui.printing.printdocumentattachments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.peldario.wms.data.network.model.common.Attachment
import co.peldario.wms.data.network.model.fulfillmentorder.FulfillmentOrder
import java.io.Serializable

data class PrintDocumentAttachmentsFragmentArgs(
  val attachments: Array<Attachment>,
  val printDocumentCaller: PrintDocumentAttachmentsFragment.PrintDocumentsCaller,
  val packingId: Int,
  val fulfillmentOrder: FulfillmentOrder? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PrintDocumentAttachmentsFragmentArgs {
      // The app's classes must be loadable before the parcelables are read back.
      bundle.classLoader = PrintDocumentAttachmentsFragmentArgs::class.java.classLoader
      val __attachments : Array<Attachment>?
      if (bundle.containsKey("attachments")) {
        // Each element is cast to Attachment, so any other parcelable throws ClassCastException;
        // an empty array is accepted.
        __attachments = bundle.getParcelableArray("attachments")?.map { it as Attachment }?.toTypedArray()
        if (__attachments == null) {
          throw IllegalArgumentException("Argument \"attachments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"attachments\" is missing and does not have an android:defaultValue")
      }
      val __printDocumentCaller : PrintDocumentAttachmentsFragment.PrintDocumentsCaller?
      if (bundle.containsKey("printDocumentCaller")) {
        // The check is made on the declared type, not on the stored value, so a type that is
        // neither could not be read at all.
        if (Parcelable::class.java.isAssignableFrom(PrintDocumentAttachmentsFragment.PrintDocumentsCaller::class.java) ||
            Serializable::class.java.isAssignableFrom(PrintDocumentAttachmentsFragment.PrintDocumentsCaller::class.java)) {
          // A stored value of another type throws ClassCastException here, before the null check.
          __printDocumentCaller = bundle.get("printDocumentCaller") as PrintDocumentAttachmentsFragment.PrintDocumentsCaller?
        } else {
          throw UnsupportedOperationException(PrintDocumentAttachmentsFragment.PrintDocumentsCaller::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__printDocumentCaller == null) {
          throw IllegalArgumentException("Argument \"printDocumentCaller\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"printDocumentCaller\" is missing and does not have an android:defaultValue")
      }
      val __packingId : Int
      // The key check is what tells a missing id apart from 0, because getInt returns 0 for an
      // absent key.
      if (bundle.containsKey("packingId")) {
        __packingId = bundle.getInt("packingId")
      } else {
        throw IllegalArgumentException("Required argument \"packingId\" is missing and does not have an android:defaultValue")
      }
      val __fulfillmentOrder : FulfillmentOrder?
      if (bundle.containsKey("fulfillmentOrder")) {
        if (Parcelable::class.java.isAssignableFrom(FulfillmentOrder::class.java) ||
            Serializable::class.java.isAssignableFrom(FulfillmentOrder::class.java)) {
          __fulfillmentOrder = bundle.get("fulfillmentOrder") as FulfillmentOrder?
        } else {
          throw UnsupportedOperationException(FulfillmentOrder::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // This is the same null the constructor's default gives, so both ways of building the args
        // agree.
        __fulfillmentOrder = null
      }
      return PrintDocumentAttachmentsFragmentArgs(__attachments, __printDocumentCaller, __packingId, __fulfillmentOrder)
    }
  }
}
