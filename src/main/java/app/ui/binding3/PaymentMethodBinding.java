/*
 * Binds InvoiceTexts to a payment-method item. Three spanned texts fill three TextViews. An
 * expanded-state ObservableBoolean shows or hides paymentGroup, and a collapsed-state
 * ObservableBoolean shows or hides the divider of the included DividerBinding. setVariable and
 * observable changes set dirty bits and request a rebind. executeBindings re-reads only the parts
 * whose bits are set, then runs the divider's own pending bindings. hasPendingBindings and
 * invalidateAll also forward to the divider, so it is refreshed together with this binding.
 */
package app.ui.binding3;

import android.text.Spanned;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.cart6.Id;
import app.cart6.Layout2;
import app.checkout2.InvoiceTexts;
import app.installment.UiHelpers;
import app.ui.widgets2.ItemBindingBase;

public final class PaymentMethodBinding extends ItemBindingBase
{
    public final Group paymentGroup;
    
    public PaymentMethodBinding(final View view) {
        // mapBindings fills 12 slots from the two static tables. Slot 0 is the root, slots 1 to 3
        // are the TextViews passed to the base, slot 4 is paymentGroup, and slot 5 holds the
        // included divider binding.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 12, sIncludes, sViewsWithIds));
    }
    
    // The layout's views are looked up once and handed on to the base binding.
    private PaymentMethodBinding(final View view, final Object[] mapBindings) {
        super(null, view, (TextView) mapBindings[1], (DividerBinding) mapBindings[5], (TextView) mapBindings[3], (TextView) mapBindings[2]);
        // The -1 is replaced by 16, the full-rebind bit, when invalidateAll runs at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        (this.paymentGroup = (Group) mapBindings[4]).setTag(null);
        this.firstText.setTag(null);
        final androidx.databinding.ViewDataBinding dividerBinding = (DividerBinding) this.mediaView;
        if (dividerBinding != null) {
            // Links the included divider binding back to this one, so that its rebind requests are
            // routed through this binding.
            dividerBinding.containingBinding = this;
        }
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from that
        // view.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object o) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                final androidx.databinding.ObservableBoolean invoiceCollapsedState = (androidx.databinding.ObservableBoolean) o;
                boolean changed = true;
                if (fieldId == 0) {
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
                final androidx.databinding.ObservableBoolean invoiceExpandedState = (androidx.databinding.ObservableBoolean) o;
                return this.onChangeExpandedState(fieldId);
            }
            case 0: {
                final DividerBinding dividerBinding = (DividerBinding) o;
                return this.onChangeDivider(fieldId);
            }
        }
    }
    
    @Override
    public final boolean setVariable(final Object o) {
        // The object is cast to InvoiceTexts and stored. Bit 0x8 lies in the 0x18, 0x1A and 0x1C
        // masks, so the next bind re-reads the texts and both observables.
        this.boundData = (InvoiceTexts) o;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
        return true;
    }
    
    /**
     * Handles slot 1: sets bit 0x2 and returns true only for fieldId 0.
     */
    public final boolean onChangeExpandedState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles slot 0: sets bit 0x1 and returns true only for fieldId 0.
     */
    public final boolean onChangeDivider(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // boundData is read once. If it is replaced during the bind, setVariable sets 0x8 again
        // and a later pass picks up the new value.
        final InvoiceTexts invoiceTexts = (InvoiceTexts) this.boundData;
        SpannedString paysafeTripMoreText;
        SpannedString paysafeTripLessText;
        boolean booleanValue2;
        Spanned paysafeDescription;
        boolean booleanValue;
        // 0x1E covers bits 0x2 through 0x10. Bit 0x1 from the divider slot is not in it, so on its
        // own it causes no reads here, and only the divider's executePendingBindings runs at the
        // end.
        if ((mDirtyFlags & 0x000000000000001EL) != 0x0L) {
            // 0x18 = 0x8|0x10, so the texts are fetched only when the data was replaced or
            // everything was invalidated. A null InvoiceTexts pushes null to all three TextViews.
            if ((mDirtyFlags & 0x0000000000000018L) != 0x0L && invoiceTexts != null) {
                paysafeTripMoreText = invoiceTexts.getPaysafeTripMoreText();
                paysafeTripLessText = invoiceTexts.getPaysafeTripLessText();
                paysafeDescription = invoiceTexts.getPaysafeDescription();
            }
            else {
                paysafeTripMoreText = null;
                paysafeDescription = null;
                paysafeTripLessText = null;
            }
            // 0x1A adds the expanded-state bit 0x2. The observable is re-registered in slot 1 so
            // later changes reach onChangeExpandedState; a missing one reads as false.
            if ((mDirtyFlags & 0x000000000000001AL) != 0x0L) {
                androidx.databinding.ObservableBoolean invoiceExpandedState;
                if (invoiceTexts != null) {
                    invoiceExpandedState = invoiceTexts.getInvoiceExpandedState();
                }
                else {
                    invoiceExpandedState = null;
                }
                this.updateRegistration(1, invoiceExpandedState);
                if (invoiceExpandedState != null) {
                    booleanValue = invoiceExpandedState.get();
                }
                else {
                    booleanValue = false;
                }
            }
            else {
                booleanValue = false;
            }
            // 0x1C adds the collapsed-state bit 0x4 and handles slot 2 the same way.
            if ((mDirtyFlags & 0x000000000000001CL) != 0x0L) {
                androidx.databinding.ObservableBoolean invoiceCollapsedState;
                if (invoiceTexts != null) {
                    invoiceCollapsedState = invoiceTexts.getInvoiceCollapsedState();
                }
                else {
                    invoiceCollapsedState = null;
                }
                this.updateRegistration(2, invoiceCollapsedState);
                if (invoiceCollapsedState != null) {
                    booleanValue2 = invoiceCollapsedState.get();
                }
                else {
                    booleanValue2 = false;
                }
            }
            else {
                booleanValue2 = false;
            }
        }
        else {
            paysafeTripMoreText = null;
            booleanValue = false;
            paysafeDescription = null;
            paysafeTripLessText = null;
            booleanValue2 = false;
        }
        // For example, flags of 0x2 from an expanded-state change update only paymentGroup's
        // visibility; the texts and the divider keep their values.
        if ((mDirtyFlags & 0x000000000000001AL) != 0x0L) {
            UiHelpers.setVisibleOrGone(this.paymentGroup, booleanValue);
        }
        if ((mDirtyFlags & 0x0000000000000018L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, paysafeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, paysafeTripLessText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, paysafeTripMoreText);
        }
        if ((mDirtyFlags & 0x000000000000001CL) != 0x0L) {
            // The divider's visibility comes from this binding's data and is set on the included
            // binding's view, not by the DividerBinding itself.
            UiHelpers.setVisibleOrGone(((DividerBinding) this.mediaView).divider, booleanValue2);
        }
        ((DividerBinding) this.mediaView).executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included divider counts too, so the item stays pending until both
        // bindings have run.
        if (((DividerBinding) this.mediaView).hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is the 0x10 bit contained in 0x18, 0x1A and 0x1C, so a full rebind refreshes
            // every text and both visibilities.
            this.mDirtyFlags = 16L;
        }
        ((DividerBinding) this.mediaView).invalidateAll();
        // This is requested after the divider has been invalidated, so one rebind pass covers both
        // bindings.
        this.requestRebind();
    }
    
    /**
     * These tables are shared by every instance and are read by mapBindings in the constructor.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12)).setIncludes(0, new int[] { 5 }, new int[] { Layout2.view_payment_method_divider }, new String[] { "view_payment_method_divider" });
        (sViewsWithIds = new SparseIntArray()).put(Id.vpd_walmart, 6);
        // Together with the divider include at slot 5, these ids fill slots 6 to 11, matching the
        // 12 given to androidx.databinding.ViewDataBinding.IncludedLayouts and to A.
        PaymentMethodBinding.sViewsWithIds.put(Id.vpd_dollar_general, 7);
        PaymentMethodBinding.sViewsWithIds.put(Id.vpd_walgreens, 8);
        PaymentMethodBinding.sViewsWithIds.put(Id.vpd_7_eleven, 9);
        PaymentMethodBinding.sViewsWithIds.put(Id.vpd_cvs, 10);
        PaymentMethodBinding.sViewsWithIds.put(Id.vpd_retailers, 11);
    }
}
