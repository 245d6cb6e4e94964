package co.peldario.wms.ui.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.peldario.wms.databinding.ViewQuantityInputEditTextBinding;

/**
 * A whole-number quantity field kept between a minimum and a maximum: a typed number above the
 * maximum is replaced by the maximum. Each change the user types is reported to the listener.
 * With clearZero (the default) a quantity of 0 shows as an empty field, so typing replaces it.
 * Java, so that Kotlin callers may use value/clearZero as properties and call the setters alike.
 */
public class QuantityInputEditText extends FrameLayout {

    public interface OnValueChangeListener {
        void onValueChanged(int value);
    }

    private final ViewQuantityInputEditTextBinding binding;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int value = 0;
    private boolean clearZero = true;
    private boolean notify = true;
    @Nullable private OnValueChangeListener listener;

    public QuantityInputEditText(@NonNull Context context) {
        this(context, null);
    }

    public QuantityInputEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewQuantityInputEditTextBinding.inflate(LayoutInflater.from(context), this, true);
        binding.quantityInputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.quantityInputEdit.setHint("0");
        binding.quantityInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextTyped(s.toString());
            }
        });
    }

    private void onTextTyped(String text) {
        int typed;
        try {
            typed = text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // more digits than an int holds
            show(max);
            return;
        }
        if (typed > max) {
            // rewriting the text runs this again with the maximum
            show(max);
            return;
        }
        value = Math.max(typed, min);
        if (notify && listener != null) listener.onValueChanged(value);
    }

    private void show(int quantity) {
        String text = quantity == 0 && clearZero ? "" : String.valueOf(quantity);
        if (text.equals(binding.quantityInputEdit.getText().toString())) {
            onTextTyped(text);
        } else {
            binding.quantityInputEdit.setText(text);
            binding.quantityInputEdit.setSelection(text.length());
        }
    }

    public void setMinMax(int min, int max) {
        this.min = min;
        this.max = max;
        if (value > max || value < min) show(Math.min(Math.max(value, min), max));
    }

    public int getValue() {
        return value;
    }

    /** Shows value (kept within min and max) and reports it to the listener. */
    public void setValue(int value) {
        show(Math.min(Math.max(value, min), max));
    }

    /** Shows value without reporting it, e.g. when a list row is bound again. */
    public void setValueNoListener(int value) {
        notify = false;
        setValue(value);
        notify = true;
    }

    /** Empties the field without reporting it. */
    public void clearValueNoListener() {
        notify = false;
        binding.quantityInputEdit.setText("");
        notify = true;
    }

    public boolean getClearZero() {
        return clearZero;
    }

    public void setClearZero(boolean clearZero) {
        this.clearZero = clearZero;
        if (value == 0) {
            notify = false;
            show(0);
            notify = true;
        }
    }

    public void setOnValueChangeListener(@Nullable OnValueChangeListener listener) {
        this.listener = listener;
    }
}
