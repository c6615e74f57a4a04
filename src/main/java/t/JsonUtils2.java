package t;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

import checkboxadapters.CheckBoxBindingAdapters;

/** The compound button binding adapters the sort-by radio buttons call: checked state and its two-way listener. */
public final class JsonUtils2 {
    private JsonUtils2() {
    }

    /** Checks or unchecks the button unless it already is. */
    public static void setChecked(CompoundButton view, boolean checked) {
        CheckBoxBindingAdapters.setChecked(view, checked);
    }

    /** Tells listener of each change of the checked state; null removes it. */
    public static void setListener(CompoundButton view, InverseBindingListener listener) {
        CheckBoxBindingAdapters.setOnCheckedChange(view, listener == null ? null : (button, checked) -> listener.onChange());
    }

    /** The consent check boxes' name for setListener. */
    public static void bindCheckedListener(CompoundButton view, InverseBindingListener listener) {
        setListener(view, listener);
    }
}
