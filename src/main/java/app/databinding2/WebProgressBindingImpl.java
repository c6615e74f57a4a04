/*
 * Concrete binding for the web view layout that passes work on to the included toolbar binding.
 * invalidateAll() sets dirtyFlags to 2 and invalidates the toolbar. onFieldChange ORs in the value
 * 1 when field 0 of local slot 0 changes. executeBindings() clears the flags and then runs the
 * toolbar's pending bindings, and hasPendingBindings() is true if either binding has work. The
 * static block registers the toolbar include and the ids of the web view and the progress
 * indicator.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resource.ids.LayoutResourceIds;

import app.resource.views.ViewIds;

import app.ui.widgets2.ToolbarBinding;

import androidx.databinding.DataBindingComponent;

public final class WebProgressBindingImpl extends WebProgressBinding {
    public long dirtyFlags;
    /**
     * Sized for four bound views, indices 0 to 3, which matches the indices the static block uses.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;

    public WebProgressBindingImpl(DataBindingComponent bindingComponent, View view, CircularProgressIndicator circularProgressIndicator, ToolbarBinding toolbarBinding, WebView webView) {
        super(bindingComponent, view, circularProgressIndicator, toolbarBinding, webView);
    }

    // Marks the binding dirty when the included toolbar changes.
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, which holds the toolbar, is handled, and every other slot returns
        // false.
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding toolbarBinding = (ToolbarBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(Object value) {
        return true;
    }

    // Clears the dirty flags and lets the included toolbar bind.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.contentBinding.executePendingBindings();
    }

    // Reports whether this binding or the included toolbar has pending work.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before the toolbar is asked, so the toolbar's check never runs
            // while this binding's lock is held.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (!this.contentBinding.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    // Marks everything dirty, including the toolbar, and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    static {
        String[] layoutNames = {"toolbar"};
        // Registers the toolbar layout as included at index 1 inside the view at index 0.
        includedLayouts.setIncludes(0, new int[]{1}, new int[]{LayoutResourceIds.toolbar}, layoutNames);
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.flnwv_webview, 2);
        sparseIntArray.put(ViewIds.flnwv_progress, 3);
    }
}
