/*
 * Binds a ConsentItemUiModel to a checkbox row. The model's checked observable drives the box, its
 * label drives a text view, and a listener holder is attached to the box. setVariable,
 * invalidateAll and onFieldChange OR bits into mDirtyFlags under the instance lock.
 * executeBindings takes those bits, clears them, and pushes only the values whose bits are set.
 */
package app.ui.binding3;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.accessibility.TextAccessibilityAdapter;
import t.JsonUtils2;
import checkout.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import app.databinding.TripLegBaseBinding;
import consent6.ConsentItemUiModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import app.layout3.TaggedHolder;

public final class CheckboxDividerBinding extends TripLegBaseBinding {

    /**
     * Registers the divider view id under index 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public TaggedHolder checkedState;
    /**
     * Bit 1 means the checked observable fired, bit 2 means a new model was set and bit 4 means
     * full invalidation; the field is read and written only under synchronized (this).
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ic_divider, 3);
    }

    public CheckboxDividerBinding(View view, TextView textView, ConstraintLayout constraintLayout, MaterialCheckBox materialCheckBox, DataBindingComponent bindingComponent) {
        super(view, textView, constraintLayout, materialCheckBox, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ConsentItemUiModel data = (ConsentItemUiModel) this.data;
        boolean hChecked = false;
        ObservableBoolean h = null;
        Spanned label = null;
        // Mask 7 is any bit. The label is read only for bits 2 or 4, since a checked change alone
        // cannot alter it. For example, flags 1 reread the checked value, but the label stays null
        // and is not applied because 1 & 6 is 0.
        if ((7 & dirtyFlags) != 0) {
            label = (dirtyFlags & 6) != 0 && data != null ? data.getLabel() : null;
            if (data != null) {
                h = data.isChecked();
            }
            // Registering under local field 0 ties the current model's checked observable to
            // onFieldChange; h is passed as null when there is no model.
            updateRegistration(0, h);
            if (h != null) {
                hChecked = h.get();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            JsonUtils2.setChecked((MaterialCheckBox) this.includedBinding, hChecked);
        }
        if ((4 & dirtyFlags) != 0) {
            // The listener holder is attached only on full invalidation (bit 4), not when the
            // model changes.
            JsonUtils2.bindCheckedListener((MaterialCheckBox) this.includedBinding, this.checkedState);
        }
        if ((dirtyFlags & 6) != 0) {
            TextAccessibilityAdapter.bindText((TextView) this.transferBinding, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside all three masks (7, 4 and 6), so the next pass sets the box,
            // attaches the listener and binds the label.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object variable) {
        this.data = (ConsentItemUiModel) variable;
        synchronized (this) {
            // Bit 2 refreshes the checked state and the label but does not reattach the listener.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean isChecked = (ObservableBoolean) object;
        // Only field id 0 marks bit 1; any other id, or any slot other than 0, returns false and
        // leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }
}
