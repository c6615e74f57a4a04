/*
 * Binding with a single fragment container view and no variables or observers. invalidateAll marks
 * it dirty and requests a rebind, executeBindings only clears the mark, and hasPendingBindings
 * reports whether that clear is still outstanding.
 */
package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentHostViewBinding extends ViewDataBinding {
    public long dirtyFlags;
    public final FragmentContainerView fragmentContainer;

    public FragmentHostViewBinding(DataBindingComponent component, View view, FragmentContainerView fragmentContainer) {
        super(0, view, component);
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Every value is accepted without being stored, so setting a layout variable on this
        // binding has no effect.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would work here, because hasPendingBindings only tests for zero.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
