package co.peldario.wms.ui.printing.autoprintdialog

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/** One attachment to print automatically: its id and its file name split into name and extension. */
@Parcelize
data class AutoPrintDialogFileData(
    val id: String,
    val fileName: String,
    val fileExtension: String
) : Parcelable
