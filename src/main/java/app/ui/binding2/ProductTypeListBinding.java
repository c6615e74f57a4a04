/*
 * Binds no data of its own and forwards each pass to the included toolbar binding held in
 * viewState. Its only observable slot, 0, is that child binding, and a change there sets bit 0x1.
 * invalidateAll sets 0x2 and also invalidates the child. The static tables describe a four-slot
 * view array: the toolbar layout is included at slot 1 under root slot 0, and slots 2 and 3 are
 * found by id.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import app.resource.ids.LayoutResourceIds;
import app.resources3.IdResources;
import app.ui.widgets2.ToolbarBinding;

import de.braberio.search.ui.producttypes.ProductTypeListView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ProductTypeListBinding extends ProductTypeListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdsWithTags;

    public long dirtyFlags;

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(
            0,
            new int[] { 1 },
            new int[] { LayoutResourceIds.toolbar },
            new String[] { "toolbar" }
        );

        viewIdsWithTags = new SparseIntArray();
        viewIdsWithTags.put(IdResources.acpt_parent_container, 2);
        viewIdsWithTags.put(IdResources.acpt_product_type_list_view, 3);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding toolbarBinding = (ToolbarBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(Object object) {
        // Returns true for any object without storing it, so setting a variable has no visible
        // effect.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read. Whatever bits were set, the pass only asks
            // the toolbar binding to run its pending bindings.
            dirtyFlags = 0L;
        }

        viewState.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are zero.
        if (viewState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        viewState.invalidateAll();

        requestRebind();
    }

    public ProductTypeListBinding(DataBindingComponent bindingComponent, View view, ProductTypeListView productTypeListView, ToolbarBinding toolbarBinding) {
        super(bindingComponent, view, productTypeListView, toolbarBinding);
    }
}
