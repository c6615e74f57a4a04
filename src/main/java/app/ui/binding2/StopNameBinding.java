/*
 * Binds the intermediate-stops item without any data. One view id maps to slot 1, setVariable
 * accepts anything without storing it, and onFieldChange never reports a change. executeBindings
 * only clears the flag that invalidateAll sets to 0x1, and instances come from inflate through
 * DataBindingUtil.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.resources3.IdResources;

public final class StopNameBinding extends StopNameBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(IdResources.iis_stop_name, 1);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Returns true for any argument, including null, and keeps nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to write, so a pass only resets the dirty state that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public StopNameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView stopName) {
        // The constructor does not call invalidateAll, so hasPendingBindings reports false until
        // something invalidates the binding.
        super(bindingComponent, root, stopName);
    }

    public static StopNameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.resources3.LayoutResources.item_intermediate_stops, root, attachToRoot);
    }
}
