/*
 * Binds the observable priceData string of a FormattedPriceUiModel to a single label view. setItem
 * stores the model and sets bit 2, invalidateAll() sets bit 4, and a change to the registered
 * priceData field sets bit 1. Mask 7 covers all three, so any of them re-reads the field and
 * updates the text. The flags field starts at 0, so the label is not touched until setItem or
 * invalidateAll() runs.
 */
package app.cart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cart4.FormattedPriceUiModel;
import app.cart4.ViewIdResources;
import app.delegate.TripUtils;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public final class LabelBinding extends LabelBindingBase {
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(ViewIdResources.vct_label, 2);
    }

    public LabelBinding(View view, LinearLayout container, TextView labelView, DataBindingComponent bindingComponent) {
        super(view, container, labelView, bindingComponent);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        // Local id 0 is the priceData field registered in executeBindings.
        if(localFieldId == 0) {
            boolean changed = false;
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                changed = true;
            }
            return changed;
        }
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean setVariable(Object object) {
        this.setItem(((FormattedPriceUiModel)object));
        return true;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FormattedPriceUiModel model = this.item;
        String text = null;
        if((flags & 7L) != 0L) {
            ObservableField field = model == null ? null : model.getPriceData();
            // Registering on each pass keeps the listener on the current model's field; a null
            // model or field leaves text null, which is passed to the label.
            this.updateRegistration(0, field);
            if(field != null) {
                // The value is cast to String, so a value of another type throws
                // ClassCastException.
                text = (String)field.get();
            }
        }
        if((flags & 7L) != 0L) {
            TripUtils.setTextIfChanged(this.labelView, text);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override  // app.cart.databinding.LabelBindingBase
    public final void setItem(FormattedPriceUiModel item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 4 instead of ORing; within mask 7 it produces the same single text update as
            // any other bit.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
