/*
 * Binding that only holds a Toolbar supplied by the caller, with no variables, observables or view
 * writes. invalidateAll sets the dirty flag to 1, and executeBindings clears it.
 */
package app.ui.widgets2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ToolbarBinding extends ViewDataBinding {


    public final Toolbar toolbar;

    public long dirtyFlags;


    /**
     * The constructor does not call invalidateAll, so dirtyFlags starts at 0 and nothing is
     * pending until invalidation.
     */
    public ToolbarBinding(DataBindingComponent bindingComponent, View view, Toolbar toolbar) {
        // No observable local fields are registered.
        super(0, view, bindingComponent);
      
        this.toolbar = toolbar;
    

    }

    @Override
    public final boolean onFieldChange(int localFieldId, int viewsWithIdsIndex, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object object) {
        // Any object is accepted and ignored.
        return true;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }
    @Override
    public final synchronized boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

}
