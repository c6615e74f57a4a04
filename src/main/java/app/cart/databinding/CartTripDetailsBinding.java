/*
 * Binds a DonationUiModel to a donation row: a container whose visibility follows an observable
 * condition, a text view with the formatted donation amount, and a content description.
 * setViewState stores the model; executeBindings re-registers the two observables the model
 * exposes, so a later change to either reaches onFieldChange and marks only its own bit. Per-view
 * masks then limit each pass to the views whose inputs changed. The flags field starts at 0, so
 * nothing is drawn until setViewState or invalidateAll() runs.
 */
package app.cart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cart4.DonationUiModel;
import app.delegate.TripUtils;
import app.factory.DerivedCondition;
import app.installment.UiHelpers;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

/**
 * Dirty bits are 1 for the observable at local id 0, 2 for local id 1, 4 for a new viewState and 8
 * for a full rebind from invalidateAll().
 */
public final class CartTripDetailsBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public long dirtyFlags;
    public DonationUiModel viewState;
    public final TextView textView;
    public final TextView descriptionView;

    public CartTripDetailsBinding(View view, TextView textView, TextView descriptionView, ConstraintLayout container, DataBindingComponent bindingComponent) {
        super(2, view, bindingComponent);
        this.container = container;
        this.textView = textView;
        this.descriptionView = descriptionView;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        switch(localFieldId) {
            case 0: {
                // Local id 0 is the donation condition registered in executeBindings.
                return this.onChangeBoolean(fieldId);
            }
            case 1: {
                // Local id 1 is donationData; a change with field id 0 sets bit 2, which selects
                // only the text update.
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean setVariable(Object object) {
        this.setViewState(((DonationUiModel)object));
        return true;
    }

    /**
     * Field id 0 sets bit 1, which selects only the container visibility update; any other field
     * id is ignored and returns false.
     */
    public final boolean onChangeBoolean(int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final void setViewState(DonationUiModel viewState) {
        this.viewState = viewState;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DonationUiModel model = this.viewState;
        boolean visible = false;
        CharSequence text = null;
        String description;
        // Worked example: a donationData change alone gives flags 2, so 13 & 2 = 0 leaves
        // visibility alone, 14 & 2 = 2 reformats the text, and 12 & 2 = 0 skips the content
        // description.
        if((flags & 15L) != 0L) {
            // The description is read only for bit 4 or 8, that is, a new model or a full
            // invalidate.
            description = (flags & 12L) == 0L || model == null ? null : model.getDonationText();
            if((flags & 13L) != 0L) {
                DerivedCondition condition = model == null ? null : model.getDonationBinding();
                // Passed even when null, under the same local id 0 that onFieldChange maps to bit 1.
                this.updateRegistration(0, condition);
                if(condition != null) {
                    // visible stays false when the model or its condition is null, which hides the
                    // container.
                    visible = condition.get();
                }
            }
            if((flags & 14L) != 0L) {
                ObservableField field = model == null ? null : model.getDonationData();
                // Re-registering under local id 1 moves the listener to the current model's field,
                // so changes to a replaced model's field no longer set bit 2.
                this.updateRegistration(1, field);
                if(field != null) {
                    // donationData holds a BigDecimal amount: the model's price formatter makes it text.
                    text = field.get() == null ? null : model.getPriceFormatter().format((java.math.BigDecimal)field.get());
                }
            }
        }
        else {
            description = null;
        }
        if((flags & 13L) != 0L) {
            UiHelpers.setVisibleOrGone(this.container, visible);
        }
        if((flags & 14L) != 0L) {
            TripUtils.setTextIfChanged(this.textView, text);
        }
        if((flags & 12L) != 0L && ViewDataBinding.SDK_INT >= 4) {
            this.descriptionView.setContentDescription(description);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. Bit 8 alone falls in every mask used in executeBindings().
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
