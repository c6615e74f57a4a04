/*
 * Binds a layout that includes a toolbar layout and has no variables of its own, so its work is
 * handing off to the nested toolbar binding. A change reported for slot 0 with property id 0 sets
 * bit 1. invalidateAll sets bit 2 and also invalidates the toolbar, and executeBindings clears the
 * flags and flushes the toolbar's pending bindings. hasPendingBindings is true when either this
 * binding or the toolbar has work.
 */
package ticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.resource.ids.LayoutResourceIds;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import preferences.PreferenceViewIds;

import app.ui.widgets2.ToolbarBinding;

public final class ToolbarAltBinding extends ToolbarAltBaseBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    @Override
    public final boolean setVariable(Object obj) {
        // Returns true for any object without storing it.
        return true;
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        sIncludes = includedLayouts;
        // View 0 includes the toolbar layout at binding index 1 under the tag "toolbar"; the two
        // containers below take indices 2 and 3, filling the 4 slots given to IncludedLayouts.
        includedLayouts.setIncludes(0, new int[]{1}, new int[]{LayoutResourceIds.toolbar}, new String[]{"toolbar"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(PreferenceViewIds.as_parent_container, 2);
        sViewsWithIds.put(PreferenceViewIds.as_container, 3);
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        ToolbarBinding toolbarVar = (ToolbarBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.toolbar.executePendingBindings();
    }

    public ToolbarAltBinding(DataBindingComponent bindingComponent, View view, ToolbarBinding toolbarVar) {
        super(bindingComponent, view, toolbarVar);
    }
}
