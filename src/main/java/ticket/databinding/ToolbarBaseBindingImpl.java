/*
 * Matches ToolbarAltBinding step for step, but over ToolbarBaseBinding: the same included-toolbar
 * table, the same slot-0 handling and the same rule that bit 1 or 2 marks pending work. Every pass
 * clears its own flags and then flushes the nested toolbar, so one call updates both levels.
 */
package ticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.resource.ids.LayoutResourceIds;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import preferences.PreferenceViewIds;

import app.ui.widgets2.ToolbarBinding;

public final class ToolbarBaseBindingImpl extends ToolbarBaseBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    @Override
    public final boolean setVariable(Object obj) {
        return true;
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(4);
        sIncludes = includedLayouts;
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
        // The lock is released before the toolbar is asked, so this binding's monitor is never
        // held while the nested binding checks its own state.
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
            // Bit 2 only marks a full invalidation, since executeBindings tests no bits and clears
            // them all; the toolbar is invalidated directly so its own next pass redraws it.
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
        // Flushing here lets one executePendingBindings call on this binding bring the included
        // toolbar up to date as well.
        this.toolbar.executePendingBindings();
    }

    public ToolbarBaseBindingImpl(DataBindingComponent bindingComponent, View view, ToolbarBinding toolbarVar) {
        super(bindingComponent, view, toolbarVar);
    }
}
