package app.databinding2;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import k2.g_2;

import k2.x_2;

/**
 * Binding with no observed fields; dirtyFlag is 0 when idle and 1 from v() until m() runs.
 */
public final class FragmentContainerBinding extends x_2 {
    /**
     * Read and written only under the lock on this, as p(), m() and v() all do.
     */
    public long dirtyFlag;
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(g_2 bindingComponent, View view, FragmentContainerView fragmentContainerView) {
        super(0, view, bindingComponent);
        this.fragmentContainer = fragmentContainerView;
    }

    // No observed fields to react to.
    @Override
    public final boolean G(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean N(Object value) {
        return true;
    }

    // Clears the dirty flag after binding.
    @Override
    public final void m() {
        synchronized (this) {
            this.dirtyFlag = 0L;
        }
    }

    // Reports whether a rebind is pending.
    @Override
    public final boolean p() {
        synchronized (this) {
            if (this.dirtyFlag == 0) {
                return false;
            }
            return true;
        }
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlag = 1L;
        }
        // J() runs after the lock is released, so the flag is already set when the rebind is
        // requested.
        J();
    }
}
