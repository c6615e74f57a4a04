/*
 * Binding for the fragment container layout, with no variables and no observed fields. Its only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import ticket.resources.ViewIdRes;

public final class FragmentContainerBindingImpl extends FragmentContainerBinding  {

    /**
     * Maps the container view's id to mapped-view slot 1.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags;

    static {
        VIEW_IDS.put(ViewIdRes.atd_fragment_container, 1);
    }

    @Override
    public final boolean onFieldChange(int localFieldIndex, int fieldId, Object observable) {
        return false;
    }

    @Override
    public final boolean setVariable(Object variable) {
        // No variable is kept; any value is accepted.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public FragmentContainerBindingImpl(int localFieldCount, View root, Object component) {
        super(localFieldCount, root, component);
    }
}
