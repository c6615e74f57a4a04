/*
 * Binds no data to the search form of InputFieldBindingBase. It keeps no variable, ignores field
 * changes, and its executeBindings only clears the pending bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import app.resources3.IdResources;

import de.braberio.search.ui.searchmask.InputFieldView;

import androidx.databinding.DataBindingComponent;

public final class SearchMaskBindingImpl extends InputFieldBindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Maps the from, to and switcher view ids to slots 1, 2 and 3.
        viewIds.put(IdResources.vcp_from, 1);
        viewIds.put(IdResources.vcp_to, 2);
        viewIds.put(IdResources.vcp_switcher, 3);
    }

    @Override
    protected final boolean onFieldChange(int index, int fieldId, Object value) {
        // No observable is registered, so this returns false and a field change never triggers a
        // rebind.
        return false;
    }

    @Override
    public final boolean setVariable(Object value) {
        // Accepts any value and stores nothing, reporting every variable as handled.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since the rebind this schedules has nothing to do beyond clearing
            // it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public SearchMaskBindingImpl(DataBindingComponent bindingComponent, View view, InputFieldView fromField, ImageButton switchButton, InputFieldView toField) {
        super(bindingComponent, view, fromField, switchButton, toField);
    }
}
