/*
 * Binding with no variables or observables for a layout holding one FragmentContainerView, which
 * it exposes as fragmentContainer.
 */
package app.ui.binding3;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

public final class FirstFragmentHostBinding extends androidx.databinding.ViewDataBinding {

    public long mDirtyFlags;

    public final FragmentContainerView fragmentContainer;

    public FirstFragmentHostBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final FragmentContainerView fragmentContainer) {
        super(0, view, bindingComponent);
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }

    /**
     * Returns true for any value, including null, and stores nothing.
     */
    @Override
    public final boolean setVariable(final Object o) {
        return true;
    }

    /**
     * There is nothing to bind, so the pass only clears the flag.
     */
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
     * Sets flag 1 so hasPendingBindings reports true until the requested rebind runs
     * executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
