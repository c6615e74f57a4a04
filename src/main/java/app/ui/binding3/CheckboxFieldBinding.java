/*
 * Binds a CheckboxFieldModel to a checkbox row. The model's label, error message and checked
 * observables drive the label text, the box's error and its checked state, while a Dispatcher
 * attached to the box carries user toggles back. Each observable has its own local field slot and
 * dirty bit, and a new model or invalidateAll sets wider bits. executeBindings clears the flags
 * under the lock before recomputing only the values whose masks match. With a null model every
 * value falls back to null or false.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import t.JsonUtils2;
import com.google.android.material.checkbox.MaterialCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.delegate.TripUtils;
import form.CheckboxFieldModel;
import app.layout3.Dispatcher;

public final class CheckboxFieldBinding extends ViewDataBinding {
    /**
     * Bit 1 is the label, 2 the error message, 4 checked, 8 a new model and 16 full invalidation;
     * the field is read and written only under synchronized (this).
     */
    public long mDirtyFlags;
    public Dispatcher checkedState;
    public final ConstraintLayout layoutRoot;
    public final TextView labelText;
    public final MaterialCheckBox checkBox;
    public CheckboxFieldModel model;

    public CheckboxFieldBinding(View view, TextView textView, ConstraintLayout constraintLayout, MaterialCheckBox materialCheckBox, DataBindingComponent bindingComponent) {
        // Three local field slots: 0 for the label, 1 for the error message and 2 for checked,
        // matching the updateRegistration calls and the onFieldChange switch.
        super(3, view, bindingComponent);
        this.checkBox = materialCheckBox;
        this.layoutRoot = constraintLayout;
        this.labelText = textView;
        // Writes the box's checked state back into the model's checked field.
        this.checkedState = new Dispatcher(16, this);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ObservableBoolean checked = null;
        String text = null;
        CharSequence charSequence;
        boolean isChecked;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CheckboxFieldModel checkboxFieldModel = this.model;
        // Mask 31 is any bit. Each value has its own mask, made of its observable bit plus 8 and
        // 16: label 25, error 26 and checked 28. A change in one observable therefore rereads only
        // that value.
        if ((31 & dirtyFlags) != 0) {
            if ((25 & dirtyFlags) != 0) {
                ObservableField<CharSequence> charSequenceObservableField = null;
                if (checkboxFieldModel != null) {
                    charSequenceObservableField = checkboxFieldModel.label;
                }
                // Re-registering slot 0 moves the label listener to the current model's
                // observable, or to null when there is no model.
                updateRegistration(0, charSequenceObservableField);
                if (charSequenceObservableField != null) {
                    charSequence = charSequenceObservableField.get();
                } else {
                    charSequence = null;
                }
            } else {
                charSequence = null;
            }
            if ((26 & dirtyFlags) != 0) {
                ObservableField<String> errorMessage = checkboxFieldModel != null ? checkboxFieldModel.errorMessage : null;
                updateRegistration(1, errorMessage);
                if (errorMessage != null) {
                    text = errorMessage.get();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
            if ((28 & dirtyFlags) != 0) {
                if (checkboxFieldModel != null) {
                    checked = checkboxFieldModel.checked;
                }
                updateRegistration(2, checked);
                if (checked != null) {
                    isChecked = checked.get();
                } else {
                    isChecked = false;
                }
            } else {
                isChecked = false;
            }
        } else {
            charSequence = null;
            isChecked = false;
        }
        // For example, flags 2 after an error message change skip this and the label, so only
        // setError runs, with the new text.
        if ((28 & dirtyFlags) != 0) {
            JsonUtils2.setChecked(this.checkBox, isChecked);
        }
        if ((26 & dirtyFlags) != 0) {
            // A null error text clears the box's error indicator.
            this.checkBox.setError(text);
        }
        // The two-way listener is attached only on full invalidation (bit 16), so replacing the
        // model keeps the listener already attached.
        if ((16 & dirtyFlags) != 0) {
            JsonUtils2.bindCheckedListener(this.checkBox, this.checkedState);
        }
        if ((25 & dirtyFlags) != 0) {
            TripUtils.setTextIfChanged(this.labelText, charSequence);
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
            // 16 falls inside all three value masks and the listener mask, so the next pass
            // rebinds everything.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(Object variable) {
        setModel((CheckboxFieldModel) variable);
        return true;
    }

    public final void setModel(CheckboxFieldModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 8 rereads and re-registers all three observables of the new model but does not
            // reattach the listener.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // The slot tells which observable fired. Only field id 0 counts as a change; any other id
        // or slot returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0: {
                ObservableField label = (ObservableField) object;
                return onChangeModelLabel(fieldId);
            }
            case 1: {
                ObservableField errorMessage = (ObservableField) object;
                return onChangeModelErrorMessage(fieldId);
            }
            case 2: {
                ObservableBoolean checked = (ObservableBoolean) object;
                boolean changed = true;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    public final boolean onChangeModelErrorMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeModelLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
}
