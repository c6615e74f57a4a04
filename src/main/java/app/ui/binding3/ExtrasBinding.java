/*
 * Binds an ExtrasUiModel to a card holding four included sections, separated by dividers:
 * allowance info, luggage labels, donation switch row and SMS switch. Setting the model or an
 * observed visibility flag records a bit in mDirtyFlags and requests a rebind. executeBindings
 * then clears the bits, hands each sub-model to its included binding, and shows or hides each
 * divider from that section's visibility flag. Each pass ends by flushing the four included
 * bindings, and invalidateAll, lifecycle and pending-state calls are passed on to them as well.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import checkout.R;
import app.factory.DonationViewModel;
import app.factory.ExtrasUiModel;
import app.factory.ExtraLuggageState;
import app.factory.LuggageAllowanceViewModel;
import app.factory.SmsReservationViewModel;
import app.installment.UiHelpers;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

import de.braberio.checkout.ui.view.CheckoutStepHeaderView;

public final class ExtrasBinding extends AbstractCardBinding {
    /**
     * Ten binding slots: 0 is the card, 1 the LinearLayout holding the includes, 2 to 4 the
     * dividers, 5 to 8 the included bindings and 9 the header.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray viewIds;
    public final MaterialDivider allowanceDivider;

    static {
        String[] layoutNames = {"view_extras_luggage_allowance", "view_extras_luggage", "view_extras_donation",
                "view_extras_sms"};
        // The four layouts are included inside the view at slot 1, and their bindings land in
        // slots 5 to 8 in the order allowance, luggage, donation, SMS. The constructor casts them
        // in that same order.
        includedLayouts.setIncludes(1, new int[] {5, 6, 7, 8}, new int[] {R.layout.view_extras_luggage_allowance, R.layout.view_extras_luggage, R.layout.view_extras_donation, R.layout.view_extras_sms}, layoutNames);
        viewIds = new SparseIntArray();
        // The header is found by its id rather than by a binding tag and is mapped to slot 9.
        viewIds.put(R.id.vec_header, 9);
    }

    public final AbstractInfoBinding includedLayout1;
    public final AbstractLabelBinding includedLayout2;
    public final AbstractSwitchRowBinding includedLayout3;
    public final MaterialDivider luggageDivider;
    public final MaterialDivider donationDivider;
    /**
     * Bit set of pending updates, read and cleared by executeBindings under this object's lock.
     * Every bit stays set until the constructor's invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public ExtrasBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 10, includedLayouts, viewIds));
    }

    /**
     * Takes the views that mapBindings collected. Slots 0 and 8 go to the base as the card and the
     * SMS binding before the rest are cast here.
     */
    private ExtrasBinding(View root, Object[] bindings) {
        super(null, root, (MaterialCardView) bindings[0], (SwitchBaseBinding) bindings[8]);
        CheckoutStepHeaderView header = (CheckoutStepHeaderView) bindings[9];
        ((LinearLayout) bindings[1]).setTag(null);
        this.includedLayout1 = (AbstractInfoBinding) bindings[5];
        // Linking each included binding to this one makes its rebind requests go through this
        // parent, which flushes it at the end of executeBindings.
        if (this.includedLayout1 != null) {
            this.includedLayout1.containingBinding = this;
        }
        this.includedLayout2 = (AbstractLabelBinding) bindings[6];
        if (this.includedLayout2 != null) {
            this.includedLayout2.containingBinding = this;
        }
        this.includedLayout3 = (AbstractSwitchRowBinding) bindings[7];
        if (this.includedLayout3 != null) {
            this.includedLayout3.containingBinding = this;
        }
        this.allowanceDivider = (MaterialDivider) bindings[2];
        this.allowanceDivider.setTag(null);
        this.luggageDivider = (MaterialDivider) bindings[3];
        this.luggageDivider.setTag(null);
        this.donationDivider = (MaterialDivider) bindings[4];
        this.donationDivider.setTag(null);
        this.cardView.setTag(null);
        androidx.databinding.ViewDataBinding sms = this.smsBinding;
        if (sms != null) {
            sms.containingBinding = this;
        }
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass reads every sub-model and registers every
        // flag.
        invalidateAll();
    }

    /**
     * Maps observed slots to dirty bits: slot 0, allowance visibility, to 0x1; slot 1, luggage
     * visibility, to 0x2; slot 2, the SMS binding, to 0x4; slot 3, donation visibility, to 0x8.
     * Only fieldId 0, a change of the observable as a whole, marks a bit. Any other field id
     * returns false and triggers no rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                androidx.databinding.ObservableBoolean allowanceVisible = (androidx.databinding.ObservableBoolean) object;
                return onChangeAllowanceState(fieldId);
            case 1 :
                androidx.databinding.ObservableBoolean luggageVisible = (androidx.databinding.ObservableBoolean) object;
                return onChangeLuggageState(fieldId);
            case 2 :
                // Bit 0x4 is in none of executeBindings' masks, so an SMS-binding change only
                // leads to the smsBinding.executePendingBindings call at the end.
                SwitchBaseBinding sms = (SwitchBaseBinding) object;
                return onChangeSmsBinding(fieldId);
            case 3 :
                androidx.databinding.ObservableBoolean donationVisible = (androidx.databinding.ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Passes the owner down so the four included bindings observe with the same lifecycle as the
     * card.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout1.setLifecycleOwner(lifecycleOwner);
        this.includedLayout2.setLifecycleOwner(lifecycleOwner);
        this.includedLayout3.setLifecycleOwner(lifecycleOwner);
        this.smsBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Any variable is taken as the card's model, and the call always reports it as handled. A
     * value of another type fails the cast.
     */
    @Override
    public final boolean setVariable(Object variable) {
        setExtrasUiModel((ExtrasUiModel) variable);
        return true;
    }

    /**
     * Marks 0x10 so the next pass re-reads every sub-model and moves the flag registrations onto
     * the new model. Nothing is applied to views until that pass runs.
     */
    @Override
    public final void setExtrasUiModel(ExtrasUiModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * All three helpers follow the same rule as slot 3 in onFieldChange: only fieldId 0 sets the
     * bit, here 0x1, inside the lock.
     */
    public final boolean onChangeAllowanceState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLuggageState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSmsBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives while binding sets fresh
        // bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ExtrasUiModel item = this.mItem;
        SmsReservationViewModel smsUiModel;
        ExtraLuggageState luggageUiModel1;
        boolean luggageUiModelLuggageVisibleGet;
        LuggageAllowanceViewModel allowanceUiModel;
        DonationViewModel donationUiModel;
        boolean donationUiModelVisibleGet;
        boolean allowanceUiModelAllowanceVisibleGet;

        // 0x1..0x8 mark the observed fields, 0x10 the item itself, 0x20 a full rebind
        if ((dirtyFlags & 0x3bL) != 0L) {
            // 0x3b is 0x20+0x10+0x8+0x2+0x1, every bit except the SMS bit 0x4. The SMS sub-model
            // is fetched only for 0x30, a new model or a full rebind; the sections below fetch
            // their own sub-models again from the item.
            smsUiModel = (dirtyFlags & 0x30L) != 0L && item != null ? item.getSmsUiModel() : null;
            // 0x32 is a full rebind, a new item or the luggage flag (0x2). A null item or null
            // luggage model registers null in slot 1 and counts as not visible.
            if ((dirtyFlags & 0x32L) != 0L) {
                if (item != null) {
                    luggageUiModel1 = item.getLuggageUiModel();
                } else {
                    luggageUiModel1 = null;
                }
                androidx.databinding.ObservableBoolean luggageUiModelLuggageVisible;
                if (luggageUiModel1 != null) {
                    luggageUiModelLuggageVisible = luggageUiModel1.getLuggageVisible();
                } else {
                    luggageUiModelLuggageVisible = null;
                }
                // Re-registering on each pass moves slot 1's listener onto the current item's
                // luggage flag, so the flag of a replaced item stops triggering rebinds.
                updateRegistration(1, luggageUiModelLuggageVisible);
                luggageUiModelLuggageVisibleGet = luggageUiModelLuggageVisible != null ? luggageUiModelLuggageVisible.get() : false;
            } else {
                luggageUiModelLuggageVisibleGet = false;
                luggageUiModel1 = null;
            }
            // Worked case: only the allowance flag changes, so dirtyFlags is 0x1. Masks 0x3b and
            // 0x31 match, while 0x30, 0x32 and 0x38 do not. Only the allowance model is fetched
            // again, and only allowanceDivider is updated.
            if ((dirtyFlags & 0x31L) != 0L) {
                if (item != null) {
                    allowanceUiModel = item.getAllowanceUiModel();
                } else {
                    allowanceUiModel = null;
                }
                androidx.databinding.ObservableBoolean allowanceUiModelAllowanceVisible;
                if (allowanceUiModel != null) {
                    allowanceUiModelAllowanceVisible = allowanceUiModel.getAllowanceVisible();
                } else {
                    allowanceUiModelAllowanceVisible = null;
                }
                updateRegistration(0, allowanceUiModelAllowanceVisible);
                if (allowanceUiModelAllowanceVisible != null) {
                    allowanceUiModelAllowanceVisibleGet = allowanceUiModelAllowanceVisible.get();
                } else {
                    allowanceUiModelAllowanceVisibleGet = false;
                }
            } else {
                allowanceUiModelAllowanceVisibleGet = false;
                allowanceUiModel = null;
            }
            // 0x38 covers the donation flag (0x8), and slot 3 follows the donation model's
            // getVisible flag.
            if ((dirtyFlags & 0x38L) != 0L) {
                if (item != null) {
                    donationUiModel = item.getDonationUiModel();
                } else {
                    donationUiModel = null;
                }
                androidx.databinding.ObservableBoolean donationUiModelVisible;
                if (donationUiModel != null) {
                    donationUiModelVisible = donationUiModel.getVisible();
                } else {
                    donationUiModelVisible = null;
                }
                updateRegistration(3, donationUiModelVisible);
                if (donationUiModelVisible != null) {
                    donationUiModelVisibleGet = donationUiModelVisible.get();
                } else {
                    donationUiModelVisibleGet = false;
                }
            } else {
                donationUiModel = null;
                donationUiModelVisibleGet = false;
            }
        } else {
            // No relevant bit is set. These values only satisfy definite assignment, because every
            // view update below is guarded by a mask that also fails.
            donationUiModel = null;
            smsUiModel = null;
            luggageUiModel1 = null;
            allowanceUiModel = null;
            luggageUiModelLuggageVisibleGet = false;
            allowanceUiModelAllowanceVisibleGet = false;
            donationUiModelVisibleGet = false;
        }
        // Sub-models reach the included bindings only on a new model or a full rebind. An
        // allowance-only change, for example, leaves the included bindings' models as they were.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.includedLayout1.setLuggageAllowanceViewModel(allowanceUiModel);
            this.includedLayout2.setExtraLuggageState(luggageUiModel1);
            this.includedLayout3.setDonationViewModel(donationUiModel);
            this.smsBinding.setViewModel(smsUiModel);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // Each divider follows its section's visibility flag, and a missing model or flag
            // counts as false.
            UiHelpers.setVisibleOrGone(this.allowanceDivider, allowanceUiModelAllowanceVisibleGet);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            UiHelpers.setVisibleOrGone(this.luggageDivider, luggageUiModelLuggageVisibleGet);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            UiHelpers.setVisibleOrGone(this.donationDivider, donationUiModelVisibleGet);
        }
        // The included bindings are always flushed, even when no own bit was set, so their own
        // pending changes apply in the same pass as the parent's.
        this.includedLayout1.executePendingBindings();
        this.includedLayout2.executePendingBindings();
        this.includedLayout3.executePendingBindings();
        this.smsBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this card has bits set or any included binding has its own pending work.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedLayout1.hasPendingBindings()) {
            return true;
        }
        if (this.includedLayout2.hasPendingBindings()) {
            return true;
        }
        if (this.includedLayout3.hasPendingBindings()) {
            return true;
        }
        if (this.smsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // 32 is 0x20, the full-rebind bit, which every mask in executeBindings includes. The
        // included bindings are invalidated as well, so they redraw fully when flushed at the end
        // of the pass.
        synchronized(this) {
            mDirtyFlags = 32L;
        }
        this.includedLayout1.invalidateAll();
        this.includedLayout2.invalidateAll();
        this.includedLayout3.invalidateAll();
        this.smsBinding.invalidateAll();
        requestRebind();
    }
}
