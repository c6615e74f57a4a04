/*
 * Binds the travel consent section to a CheckoutConsentsViewModel. It hands the model's two
 * consent models to the included bindings, shows or hides the consent container from the model's
 * submit-enabled field, and runs the included bindings' own passes. Bits 0x1 and 0x2 come from the
 * included bindings, 0x4 from the submit-enabled field, 0x8 from setViewModel and 0x10 from
 * invalidateAll. The lifecycle owner, invalidation, pending checks and pending bindings are all
 * forwarded to both included bindings, so this binding and its children rebind together.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import consent6.CheckoutConsentsViewModel;
import consent6.ChildrenConsentViewModel;
import consent6.TravelConsentState;
import app.cart6.Layout2;

public final class TravelConsentBinding extends TravelConsentBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    public long mDirtyFlags;

    static {
        // Registers two included layouts at slots 1 and 2 under the root at index 0, with their
        // layout resources and tags.
        INCLUDES.setIncludes(0, new int[] { 1, 2 }, new int[] { Layout2.view_uk_travel_consent, Layout2.view_children_consent }, new String[] { "view_uk_travel_consent", "view_children_consent" });
    }

    public TravelConsentBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final ViewPassengerConsentHeaderBinding viewPassengerConsentHeaderBinding, final CheckboxHeaderBinding checkboxHeaderBinding, final LinearLayout linearLayout) {
        super(bindingComponent, view, viewPassengerConsentHeaderBinding, checkboxHeaderBinding, linearLayout);
    }

    /**
     * Slots 0 and 1 are the included children and UK travel bindings, which mark 0x1 and 0x2. Slot
     * 2 is the submit-enabled field, which marks 0x4. Only field id 0 counts as a change, and any
     * other slot returns false.
     */
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final androidx.databinding.ObservableField observableField = (androidx.databinding.ObservableField) o;
                boolean b2 = true;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4;
                    }
                }
                else {
                    b2 = false;
                }
                return b2;
            }
            case 1: {
                final ViewPassengerConsentHeaderBinding viewPassengerConsentHeaderBinding = (ViewPassengerConsentHeaderBinding) o;
                return onUkTravelChanged(n2);
            }
            case 0: {
                final CheckboxHeaderBinding checkboxHeaderBinding = (CheckboxHeaderBinding) o;
                return onChildrenChanged(n2);
            }
        }
    }

    /**
     * Both included bindings get the same lifecycle owner as this binding.
     */
    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.childrenConsent.setLifecycleOwner(lifecycleOwner);
        this.ukTravelConsent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final Object o) {
        final CheckoutConsentsViewModel viewModel = (CheckoutConsentsViewModel) o;
        this.setViewModel(viewModel);
        return true;
    }

    /**
     * Bit 0x8 is in both masks, 0x1C and 0x18. A new model therefore reassigns the included
     * bindings' models and rereads the submit-enabled field.
     */
    @Override
    public final void setViewModel(final CheckoutConsentsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2 when the included UK travel binding reports field id 0.
     */
    public final boolean onUkTravelChanged(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x1 when the included children binding reports field id 0.
     */
    public final boolean onChildrenChanged(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Mask 0x1C (0x10, 0x8 and 0x4) rereads and reregisters the submit-enabled field. Mask 0x18
     * covers only a new model or a full rebind, so the consent models are fetched and handed on
     * only then. Bits 0x1 and 0x2 are in neither mask: they only make this binding pending, and
     * the pass then does nothing but run the children's pending bindings.
     */
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CheckoutConsentsViewModel viewModel = this.viewModel;
        TravelConsentState ukTravelConsentModel;
        ChildrenConsentViewModel childrenConsentModel = null;
        Boolean b;
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            // Without a model both consent models stay null and are passed on as null.
            if ((mDirtyFlags & 0x18L) != 0x0L && viewModel != null) {
                ukTravelConsentModel = viewModel.getUkTravelConsentModel();
                childrenConsentModel = viewModel.getChildrenConsentModel();
            }
            else {
                ukTravelConsentModel = null;
                childrenConsentModel = null;
            }
            androidx.databinding.ObservableField observableField;
            if (viewModel != null) {
                observableField = viewModel.isSubmitEnabled();
            }
            else {
                observableField = null;
            }
            this.updateRegistration(2, observableField);
            // A missing field yields null rather than false, and that Boolean goes to
            // setVisibleOrGone as it is.
            b = observableField != null ? (Boolean) observableField.get() : null;
        }
        else {
            b = null;
            ukTravelConsentModel = null;
        }
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            this.ukTravelConsent.setViewModel(childrenConsentModel);
            this.childrenConsent.setModel(ukTravelConsentModel);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            app.installment.UiHelpers.setVisibleOrGone(this.consentContainer, b);
        }
        // These run on every pass, so child changes and newly assigned models are applied in the
        // same pass.
        this.childrenConsent.executePendingBindings();
        this.ukTravelConsent.executePendingBindings();
    }

    /**
     * Own flags are checked under the lock and the children are asked outside it. A child with
     * pending work makes this binding pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.childrenConsent.hasPendingBindings()) {
            return true;
        }
        if (this.ukTravelConsent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10 and invalidates both children, so a full rebind here also fully rebinds the
     * included layouts.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.childrenConsent.invalidateAll();
        this.ukTravelConsent.invalidateAll();
        super.requestRebind();
    }
}
