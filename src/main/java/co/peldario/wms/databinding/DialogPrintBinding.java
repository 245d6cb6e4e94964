/*
 * Gives typed access to the views of the print dialog layout. inflate() builds the view tree from
 * R.layout.dialog_print and hands its root to bind(). bind() looks up each required child by ID
 * and passes them all to the private constructor, and it can also be called alone on a tree
 * inflated elsewhere. An instance holds only final references to those views, so callers read
 * widgets such as the copies field, the printer spinner or the radio buttons straight from the
 * public fields. A missing view stops binding with an exception naming its ID, so no half-filled
 * instance is returned.
 */
package co.peldario.wms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.peldario.wms.R;
import co.peldario.wms.ui.common.IpAddressInput;

/**
 * Every public field is non-null once bind() returns, and printingDialog and getRoot() return the
 * same LinearLayout object.
 */
public final class DialogPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final EditText copies;

  @NonNull
  public final LinearLayout copiesLayout;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final IpAddressInput ipInput;

  @NonNull
  public final TextView numberPickerTextView;

  @NonNull
  public final TextView printSubtitleTitle;

  @NonNull
  public final TextView printTitle;

  /**
   * The root itself under its layout ID rather than a child lookup, so bind() gives it no null
   * check.
   */
  @NonNull
  public final LinearLayout printingDialog;

  @NonNull
  public final RadioButton radioEpl;

  @NonNull
  public final RadioButton radioEscPos;

  @NonNull
  public final RadioButton radioEvolis;

  @NonNull
  public final RadioButton radioPixel;

  @NonNull
  public final RadioButton radioRaw;

  @NonNull
  public final RadioButton radioZpl;

  @NonNull
  public final RadioGroup rawLanguageGroup;

  @NonNull
  public final Spinner spinPrinters;

  @NonNull
  public final TextView textView;

  /**
   * Private so that instances come only from bind(), which has already checked each argument for
   * null.
   */
  private DialogPrintBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull Button btnConnect, @NonNull Button btnPrint, @NonNull EditText copies,
      @NonNull LinearLayout copiesLayout, @NonNull TextView dialogTitle,
      @NonNull IpAddressInput ipInput, @NonNull TextView numberPickerTextView,
      @NonNull TextView printSubtitleTitle, @NonNull TextView printTitle,
      @NonNull LinearLayout printingDialog, @NonNull RadioButton radioEpl,
      @NonNull RadioButton radioEscPos, @NonNull RadioButton radioEvolis,
      @NonNull RadioButton radioPixel, @NonNull RadioButton radioRaw, @NonNull RadioButton radioZpl,
      @NonNull RadioGroup rawLanguageGroup, @NonNull Spinner spinPrinters, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConnect = btnConnect;
    this.btnPrint = btnPrint;
    this.copies = copies;
    this.copiesLayout = copiesLayout;
    this.dialogTitle = dialogTitle;
    this.ipInput = ipInput;
    this.numberPickerTextView = numberPickerTextView;
    this.printSubtitleTitle = printSubtitleTitle;
    this.printTitle = printTitle;
    this.printingDialog = printingDialog;
    this.radioEpl = radioEpl;
    this.radioEscPos = radioEscPos;
    this.radioEvolis = radioEvolis;
    this.radioPixel = radioPixel;
    this.radioRaw = radioRaw;
    this.radioZpl = radioZpl;
    this.rawLanguageGroup = rawLanguageGroup;
    this.spinPrinters = spinPrinters;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  @NonNull
  public static DialogPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterward only on request; a non-null parent
    // still lets the inflater build layout params for the root that suit the parent type.
    View root = inflater.inflate(R.layout.dialog_print, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException here, because
    // parent is dereferenced only on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out of the block, id still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, so reaching the
    // return inside means every view was found. Lookups run in the order written: if both btnPrint
    // and copies are missing, only btnPrint is reported.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the views under rootView and returns null when the ID is
      // absent. The result is cast to the variable's type, so a view of another class with this ID
      // throws ClassCastException rather than coming back null.
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.copies;
      EditText copies = ViewBindings.findChildViewById(rootView, id);
      if (copies == null) {
        break missingId;
      }

      id = R.id.copiesLayout;
      LinearLayout copiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (copiesLayout == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ipInput;
      IpAddressInput ipInput = ViewBindings.findChildViewById(rootView, id);
      if (ipInput == null) {
        break missingId;
      }

      id = R.id.numberPickerTextView;
      TextView numberPickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerTextView == null) {
        break missingId;
      }

      id = R.id.printSubtitleTitle;
      TextView printSubtitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (printSubtitleTitle == null) {
        break missingId;
      }

      id = R.id.printTitle;
      TextView printTitle = ViewBindings.findChildViewById(rootView, id);
      if (printTitle == null) {
        break missingId;
      }

      // rootView is cast here instead of looked up, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      LinearLayout printingDialog = (LinearLayout) rootView;

      id = R.id.radioEpl;
      RadioButton radioEpl = ViewBindings.findChildViewById(rootView, id);
      if (radioEpl == null) {
        break missingId;
      }

      id = R.id.radioEscPos;
      RadioButton radioEscPos = ViewBindings.findChildViewById(rootView, id);
      if (radioEscPos == null) {
        break missingId;
      }

      id = R.id.radioEvolis;
      RadioButton radioEvolis = ViewBindings.findChildViewById(rootView, id);
      if (radioEvolis == null) {
        break missingId;
      }

      id = R.id.radioPixel;
      RadioButton radioPixel = ViewBindings.findChildViewById(rootView, id);
      if (radioPixel == null) {
        break missingId;
      }

      id = R.id.radioRaw;
      RadioButton radioRaw = ViewBindings.findChildViewById(rootView, id);
      if (radioRaw == null) {
        break missingId;
      }

      id = R.id.radioZpl;
      RadioButton radioZpl = ViewBindings.findChildViewById(rootView, id);
      if (radioZpl == null) {
        break missingId;
      }

      id = R.id.rawLanguageGroup;
      RadioGroup rawLanguageGroup = ViewBindings.findChildViewById(rootView, id);
      if (rawLanguageGroup == null) {
        break missingId;
      }

      // The layout ID uses underscores while the field is camelCase, so the lookup must use
      // R.id.spin_printers.
      id = R.id.spin_printers;
      Spinner spinPrinters = ViewBindings.findChildViewById(rootView, id);
      if (spinPrinters == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casts rootView again for the private root field, so rootView and printingDialog end up as
      // one object.
      return new DialogPrintBinding((LinearLayout) rootView, btnCancel, btnConnect, btnPrint,
          copies, copiesLayout, dialogTitle, ipInput, numberPickerTextView, printSubtitleTitle,
          printTitle, printingDialog, radioEpl, radioEscPos, radioEvolis, radioPixel, radioRaw,
          radioZpl, rawLanguageGroup, spinPrinters, textView);
    }
    // Turns the numeric ID into its full resource name for the message, for example
    // "co.peldario.wms:id/btnPrint".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view ends here, and the message ends with the resource name
    // resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
