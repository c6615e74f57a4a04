/*
 * Concrete binding for the guest info layout, whose only mapped view is a ComposeView. It has no
 * variables and observes no fields. invalidateAll sets a single flag and schedules a rebind,
 * executeBindings just clears that flag, and hasPendingBindings reports whether it is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import ticket.resources.ViewIdRes;

public final class GuestInfoComposeBinding extends AbstractComposeBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The view with this id fills slot 1 of the mapped views.
        viewIdMap.put(ViewIdRes.ftdgi_compose, 1);
    }

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int index, int observableFieldId, Object observable) {
        return false;
    }

    @Override
    public final boolean setVariable(Object variable)  {
        // Accepts every variable, null included, by returning true, though nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so a pass only clears the flag set by invalidateAll.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public GuestInfoComposeBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, ComposeView composeView) {
        super(bindingComponent, rootView, composeView);
    }
}
