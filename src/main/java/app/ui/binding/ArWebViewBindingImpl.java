/*
 * Concrete binding for the web-view layout, whose only observed state is the included toolbar
 * binding. A toolbar change notification sets a dirty bit, and executeBindings clears the bits and
 * runs the toolbar's own bindings. hasPendingBindings and invalidateAll reach into the toolbar as
 * well, and the bits are read and written under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.widgets2.ToolbarBinding;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.resource.ids.LayoutResourceIds;
import androidx.databinding.DataBindingComponent;
import ticket.resources.ViewIdRes;

public final class ArWebViewBindingImpl extends ArWebViewBinding  {

    /**
     * Include table with five view slots: index 0, the root, holds the toolbar layout at slot 1,
     * and viewsWithIds fills slots 2 to 4.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(5);

    public static final SparseIntArray viewsWithIds;

    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full invalidation; any nonzero value means bindings
     * are pending.
     */
    public long dirtyFlags;

    static {
        final String[] adtlLayoutBindings = new String[] { "toolbar" };
        includes.setIncludes(0,
                    new int[] { 1},
                    new int[] { LayoutResourceIds.toolbar},
                    adtlLayoutBindings);
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIdRes.arwv_parent_container, 2);
        viewsWithIds.put(ViewIdRes.arwv_web_view, 3);
        viewsWithIds.put(ViewIdRes.arwv_progress, 4);
    }

    public ArWebViewBindingImpl(DataBindingComponent component, View root, CircularProgressIndicator progressBar, ToolbarBinding toolbar, WebView webView) {
        super(component, root, progressBar, toolbar, webView);
    }

    @Override
    public final boolean onFieldChange(int localFieldIndex, int fieldId, Object observable) {
        boolean changed = false;
        // Local field 0 is the toolbar binding. Only a change reported with fieldId 0, the
        // whole-object id, marks it dirty; other ids return false.
        if (localFieldIndex != 0) {
            return false;
        }
        ToolbarBinding binding = (ToolbarBinding) observable;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(Object variable) {
        // No variable is stored here; any value is accepted and dropped.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending rebind inside the toolbar counts even when this binding's own bits are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidation bit 0x2, then invalidates the toolbar so both sides
            // rebind on the next pass.
            dirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
