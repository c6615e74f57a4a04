/*
 * Binding with no variables or observables over a layout holding a DialogView. setVariable accepts
 * any value, onFieldChange reports no change, and executeBindings only clears the flag that
 * invalidateAll sets.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import de.braberio.cart.ui.expiration.DialogView;

import app.cart6.Id;

public final class ExpirationDialogBinding extends ExpirationDialogBaseBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Maps the dialog's view id to slot 1, so that view is located by its id.
        VIEWS_WITH_IDS.put(Id.ace_dialog, 1);
    }

    public ExpirationDialogBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final DialogView dialogView) {
        super(bindingComponent, view, dialogView);
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }

    @Override
    public final boolean setVariable(final Object o) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Flag 1 only marks the binding as pending until requestRebind leads to executeBindings, which
     * clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
