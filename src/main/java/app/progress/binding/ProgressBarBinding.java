/*
 * Data binding for a view with one progress bar and no bound variables. It accepts no variables or
 * field changes, and dirtyFlags only records whether a rebind is pending.
 */
package app.progress.binding;

import app.deeplink.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

public final class ProgressBarBinding extends ProgressBinding {
    public static final SparseIntArray PROGRESS_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        PROGRESS_IDS.put(ViewIds.ar_progress_bar, 1);
    }

    public ProgressBarBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }

    @Override
    public final boolean onFieldChange(int i, int i1, Object obj) {
        // Returns false for every field, so no observed field change triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(Object obj) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply, so a rebind only clears the flags, under the same lock the
        // other methods use.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A nonzero value makes hasPendingBindings report true until executeBindings clears
            // it. requestRebind runs after the lock is released.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
