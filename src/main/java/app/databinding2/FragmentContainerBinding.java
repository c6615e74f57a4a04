package app.databinding2;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no observed fields; dirtyFlag is 0 when idle and 1 from invalidateAll() until m() runs.
 */
public final class FragmentContainerBinding extends ViewDataBinding {
    /**
     * Read and written only under the lock on this, as p(), m() and invalidateAll() all do.
     */
    public long dirtyFlag;
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View view, FragmentContainerView fragmentContainerView) {
        super(0, view, bindingComponent);
        this.fragmentContainer = fragmentContainerView;
    }

    // No observed fields to react to.
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object value) {
        return true;
    }

    // Clears the dirty flag after binding.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlag = 0L;
        }
    }

    // Reports whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlag == 0) {
                return false;
            }
            return true;
        }
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlag = 1L;
        }
        // requestRebind() runs after the lock is released, so the flag is already set when the rebind is
        // requested.
        requestRebind();
    }
}
