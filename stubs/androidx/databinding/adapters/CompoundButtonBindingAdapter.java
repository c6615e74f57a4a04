// Stands in for the androidx.databinding runtime (databinding-adapters), which is not served on Maven Central.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/** The android:checked binding adapter. */
public class CompoundButtonBindingAdapter {
    /** Sets the checked state unless the button already has it, so that no listener hears a non-change. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** The android:checkedAttrChanged listener: tells attrChange of each change of the checked state. */
    public static void setListeners(CompoundButton view, InverseBindingListener attrChange) {
        view.setOnCheckedChangeListener(attrChange == null ? null : (button, isChecked) -> attrChange.onChange());
    }
}
