/*
 * Concrete binding for the ListView layout, with no variables or observed fields. dirtyFlags is 0
 * when idle and 1 from invalidateAll() until executeBindings() clears it, and hasPendingBindings()
 * reports any non-zero value. All three methods touch dirtyFlags only under the lock on this.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import app.resource.views.ViewIds;

import androidx.databinding.DataBindingComponent;

public final class ListViewBindingImpl extends ListViewBinding {
    public long dirtyFlags;
    /**
     * Maps the list view's id to index 1 among the bound views; the array is static, so every
     * instance shares it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.fm_list_view, 1);
    }

    public ListViewBindingImpl(DataBindingComponent bindingComponent, View view, ListView listView) {
        super(bindingComponent, view, listView);
    }

    // No observed fields to react to.
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object value) {
        // Every value is reported as handled by returning true, and none is stored.
        return true;
    }

    // Clears the dirty flags after binding.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // Reports whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    // Marks everything dirty and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is requested only after the synchronized block has set the flag and released
        // the lock.
        requestRebind();
    }
}
