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

    /** The checked-change listener and the two-way binding's listener (android:checked="@={...}"). */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                attrChange.onChange();
            });
        }
    }

    /** The two-way binding's listener alone (android:checkedAttrChanged). */
    public static void setListeners(CompoundButton view, InverseBindingListener attrChange) {
        setListeners(view, null, attrChange);
    }
}
