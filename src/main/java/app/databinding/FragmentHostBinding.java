/*
 * Binding for a layout whose only mapped view is a fragment container. It has no variables or
 * observed fields, so its binding cycle comes down to setting a dirty flag in invalidateAll and
 * clearing it in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentHostBinding extends ViewDataBinding {
    public long dirtyFlags;
    public final FragmentContainerView FC;

    public FragmentHostBinding(DataBindingComponent component, View view, FragmentContainerView fc) {
        super(0, view, component);
        this.FC = fc;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object variable) {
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
