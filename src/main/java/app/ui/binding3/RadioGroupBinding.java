/*
 * Binds a PaymentViewModel to a RadioGroup. An ObservableInt selects the checked button, an
 * ObservableBoolean controls the group's visibility, and an ObservableArrayList supplies the items
 * that RadioGroupAdapters.setItems puts into the group. setPaymentItem and observable changes set
 * dirty bits and request a rebind. executeBindings copies and clears the bits, re-registers each
 * observable in its slot and pushes only the changed values. The checked-change listener is built
 * from mListener only on a full invalidation.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioGroup;

import adapters.RadioGroupAdapters;
import app.checkout2.PaymentViewModel;
import app.installment.UiHelpers;
import app.notification2.EventHandler;
import listeners.CheckedChangeAdapter;

public final class RadioGroupBinding extends androidx.databinding.ViewDataBinding
{
    /**
     * Current view model; setPaymentItem replaces it and sets bit 0x8.
     */
    public PaymentViewModel mItem;
    /**
     * Read only when bit 0x10 is set, and assigning it directly does not request a rebind.
     */
    public EventHandler mListener;
    /**
     * Bits: 0x1 is the saved-summary int, 0x2 the loading flag, 0x4 the payment list, 0x8 a new
     * view model and 0x10 a full invalidation.
     */
    public long mDirtyFlags;
    public final RadioGroup radioGroup;
    
    public RadioGroupBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final RadioGroup radioGroup) {
        // Three local slots, one per observable: 0 for savedPaymentSummaryState, 1 for isLoading
        // and 2 for paymentMethods.
        super(3, view, bindingComponent);
        this.radioGroup = radioGroup;
    }
    
    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes during the bind set new
            // bits for a later pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PaymentViewModel mItem = this.mItem;
        androidx.databinding.ObservableArrayList paymentMethods;
        boolean loading;
        int checkedId;
        // 0x1F covers every bit; with none set, all values keep their defaults and nothing below
        // runs.
        if ((mDirtyFlags & 0x000000000000001FL) != 0x0L) {
            // 0x19 = 0x1|0x8|0x10, so the checked id is re-read when the int changed, the item was
            // replaced or everything was invalidated. A null item or null int gives 0.
            if ((mDirtyFlags & 0x0000000000000019L) != 0x0L) {
                androidx.databinding.ObservableInt savedPaymentSummaryState;
                if (mItem != null) {
                    savedPaymentSummaryState = mItem.savedPaymentSummaryState;
                }
                else {
                    savedPaymentSummaryState = null;
                }
                this.updateRegistration(0, savedPaymentSummaryState);
                if (savedPaymentSummaryState != null) {
                    checkedId = savedPaymentSummaryState.get();
                }
                else {
                    checkedId = 0;
                }
            }
            else {
                checkedId = 0;
            }
            // 0x1A = 0x2|0x8|0x10 covers the loading flag in slot 1; a missing flag reads as
            // false.
            if ((mDirtyFlags & 0x000000000000001AL) != 0x0L) {
                androidx.databinding.ObservableBoolean observableBoolean;
                if (mItem != null) {
                    observableBoolean = mItem.isLoading;
                }
                else {
                    observableBoolean = null;
                }
                this.updateRegistration(1, observableBoolean);
                if (observableBoolean != null) {
                    loading = observableBoolean.get();
                }
                else {
                    loading = false;
                }
            }
            else {
                loading = false;
            }
            // 0x1C = 0x4|0x8|0x10 re-registers the list in slot 2 so its changes reach
            // onFieldChange. Unlike the other two, the list is passed on whole rather than read
            // into a value.
            if ((mDirtyFlags & 0x000000000000001CL) != 0x0L) {
                if (mItem != null) {
                    paymentMethods = mItem.paymentMethods;
                }
                else {
                    paymentMethods = null;
                }
                this.updateRegistration(2, paymentMethods);
            }
            else {
                paymentMethods = null;
            }
        }
        else {
            paymentMethods = null;
            checkedId = 0;
            loading = false;
        }
        if ((mDirtyFlags & 0x0000000000000019L) != 0x0L) {
            final RadioGroup radioGroup = this.radioGroup;
            // For example, a state of 5 while button 5 is already checked skips the call; any
            // other checked id leads to check(5).
            if (checkedId != radioGroup.getCheckedRadioButtonId()) {
                radioGroup.check(checkedId);
            }
        }
        if ((mDirtyFlags & 0x000000000000001AL) != 0x0L) {
            UiHelpers.setVisibleOrGone(this.radioGroup, loading);
        }
        // 0x10 is set only by invalidateAll, so the listener follows mListener only after a full
        // invalidation. A null listener removes any existing one.
        if ((mDirtyFlags & 0x0000000000000010L) != 0x0L) {
            final RadioGroup radioGroup = this.radioGroup;
            final EventHandler mListener = this.mListener;
            if (mListener == null) {
                radioGroup.setOnCheckedChangeListener(null);
            }
            else {
                radioGroup.setOnCheckedChangeListener(new CheckedChangeAdapter(mListener));
            }
        }
        if ((mDirtyFlags & 0x000000000000001CL) != 0x0L) {
            // Runs on a list change, a new item or a full invalidation; when the item is null, the
            // list passed on is null.
            RadioGroupAdapters.setItems(this.radioGroup, paymentMethods, null);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                final androidx.databinding.ObservableArrayList paymentMethods = (androidx.databinding.ObservableArrayList) o;
                boolean changed = true;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4;
                    }
                }
                else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                final androidx.databinding.ObservableBoolean isLoading = (androidx.databinding.ObservableBoolean) o;
                return this.onChangePaymentItemIsLoading(n2);
            }
            case 0: {
                final androidx.databinding.ObservableInt savedPaymentSummaryState = (androidx.databinding.ObservableInt) o;
                return this.onChangePaymentItemSavedPaymentSummaryState(n2);
            }
        }
    }
    
    @Override
    public final boolean setVariable(final Object o) {
        // The value is cast to PaymentViewModel, so another type throws ClassCastException.
        this.setPaymentItem((PaymentViewModel) o);
        return true;
    }
    
    /**
     * Handles slot 0: sets bit 0x1 and returns true only for fieldId 0.
     */
    public final boolean onChangePaymentItemSavedPaymentSummaryState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles slot 1: sets bit 0x2 and returns true only for fieldId 0.
     */
    public final boolean onChangePaymentItemIsLoading(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }
    
    public final void setPaymentItem(final PaymentViewModel mItem) {
        this.mItem = mItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 alone satisfies every mask checked in executeBindings, so all values and the
            // listener are refreshed.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
