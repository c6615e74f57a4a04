/*
 * Binds an InvoiceFormState to an invoice row. One ObservableBoolean, for whether an invoice is
 * needed, drives the row's visibility. Another, for whether it is enabled, drives the icon's
 * visibility and the switch's checked state. Setting the view model, or a change reported by
 * either observable, sets a dirty bit and requests a rebind. executeBindings then re-registers the
 * observables in slots 0 and 1 and pushes only the values whose bits are set. The switch listener
 * is attached on the full invalidation that the constructor performs.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.cart6.Id;
import app.checkout2.InvoiceFormState;
import app.core2.DispatchHandler;
import app.installment.UiHelpers;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class InvoiceItemBinding extends SwitchItemBaseBinding {

    public final LinearLayout root;
    /**
     * Created once per binding and attached to the switch when executeBindings sees the 0x8 bit.
     */
    public final DispatchHandler mCallback;

    public InvoiceItemBinding(final View root) {
        // mapBindings fills 4 slots. Slot 0 is the root, slots 1 and 2 go to the base as the
        // ImageView and the SwitchMaterial, and slot 3 is the view listed in sViewsWithIds.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
    }

    // The layout's views are looked up once and handed on to the base binding.
    private InvoiceItemBinding(final View root, final Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (SwitchMaterial) bindings[2]);
        mCallback = new DispatchHandler(17, this);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves only
        // the 0x8 full-rebind bit.
        this.mDirtyFlags = -1;
        this.root = (LinearLayout) bindings[0];
        // The tags were needed only by mapBindings to find these views, so they are cleared once
        // the views are held in fields.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.toggleSwitch.setTag(null);
        // Stores this binding on the root view so the data binding library can later find it from
        // that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object o) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                final androidx.databinding.ObservableBoolean needInvoiceEnabled = (androidx.databinding.ObservableBoolean) o;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2;
                        changed = true;
                    }
                }
                return changed;
            }
            case 0: {
                final androidx.databinding.ObservableBoolean needInvoice = (androidx.databinding.ObservableBoolean) o;
                return this.onChangeInvoiceFlag(fieldId);
            }
        }
    }

    @Override
    public final boolean setVariable(final Object o) {
        // Any value is cast to InvoiceFormState, so another type throws ClassCastException; null
        // is accepted and clears both observables on the next bind.
        this.setViewModel((InvoiceFormState) o);
        return true;
    }

    @Override
    public final void setViewModel(final InvoiceFormState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes executeBindings re-read both observables from the new view model.
            this.mDirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    /**
     * Handles slot 0: sets bit 0x1 and returns true only for fieldId 0.
     */
    public final boolean onChangeInvoiceFlag(final int n) {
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
            // The flags are copied and cleared under the lock. Changes that arrive during the bind
            // therefore set fresh bits and trigger another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final InvoiceFormState viewModel = this.viewModel;
        boolean booleanValue = false;
        boolean booleanValue2;
        // 0xF covers all four bits; with none set, both values stay false and none of the blocks
        // below run.
        if ((mDirtyFlags & 0x000000000000000FL) != 0x0L) {
            androidx.databinding.ObservableBoolean observableBoolean2 = null;
            boolean needInvoiceValue;
            // 0xD = 0x1|0x4|0x8, so the need-invoice value is re-read when that observable
            // changed, the view model was replaced, or everything was invalidated. A null view
            // model registers null in slot 0, dropping any old listener, and yields false.
            if ((mDirtyFlags & 0x000000000000000DL) != 0x0L) {
                androidx.databinding.ObservableBoolean observableBoolean;
                if (viewModel != null) {
                    observableBoolean = viewModel.getNeedInvoiceLiveData();
                }
                else {
                    observableBoolean = null;
                }
                this.updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    needInvoiceValue = observableBoolean.get();
                }
                else {
                    needInvoiceValue = false;
                }
            }
            else {
                needInvoiceValue = false;
            }
            // 0xE = 0x2|0x4|0x8 does the same for the enabled observable in slot 1. booleanValue
            // keeps its false default when the observable is missing.
            if ((mDirtyFlags & 0x000000000000000EL) != 0x0L) {
                if (viewModel != null) {
                    observableBoolean2 = viewModel.getNeedInvoiceEnabledLiveData();
                }
                this.updateRegistration(1, observableBoolean2);
                if (observableBoolean2 != null) {
                    booleanValue = observableBoolean2.get();
                }
            }
            // The locals are swapped into place: booleanValue2 now holds the enabled value and
            // booleanValue the need-invoice value.
            booleanValue2 = booleanValue;
            booleanValue = needInvoiceValue;
        }
        else {
            booleanValue2 = false;
        }
        if ((mDirtyFlags & 0x000000000000000DL) != 0x0L) {
            // For example, flags of 0x1 alone update only the row's visibility; the icon, the
            // switch and the listener are left as they are.
            UiHelpers.setVisibleOrGone(this.root, booleanValue);
        }
        if ((mDirtyFlags & 0x000000000000000EL) != 0x0L) {
            UiHelpers.setVisibleOrGone(this.icon, booleanValue2);
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, booleanValue2);
        }
        // Only invalidateAll sets 0x8, so the listener is attached on a full rebind rather than on
        // every change.
        if ((mDirtyFlags & 0x0000000000000008L) != 0x0L) {
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, this.mCallback, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x8. Both 0xD and 0xE contain it, so this also refreshes
            // every value.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(Id.vpi_invoice_icon, 3);
    }
}
