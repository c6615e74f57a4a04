/*
 * Binds no data of its own and hands each pass to the included toolbar binding kept in viewModel.
 * Slot 0 watches that child binding and sets bit 0x1 when it changes. invalidateAll sets 0x2 and
 * invalidates the child too. The static tables describe a seven-slot view array in which the view
 * at slot 1 includes the toolbar layout at slot 2, and slots 3 to 6 are found by id.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resource.ids.LayoutResourceIds;
import app.resources3.IdResources;
import app.ui.widgets2.ToolbarBinding;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class SearchResultBinding extends SearchResultBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        // Unlike in ProductTypeListBinding, the toolbar is included inside the view at slot 1
        // rather than directly under the root.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(
            1,
            new int[]{2},
            new int[]{LayoutResourceIds.toolbar},
            new String[]{"toolbar"}
        );

        viewIds = new SparseIntArray();
        viewIds.put(IdResources.asr_tabs, 3);
        viewIds.put(IdResources.asr_view_pager, 4);
        viewIds.put(IdResources.asr_cart_layer, 5);
        viewIds.put(IdResources.asr_cart_fragment_container, 6);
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
        // Accepts any object and keeps nothing, and the toolbar binding is left unchanged.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are reset without being inspected, so bit 0x1 and bit 0x2 lead to the same
            // action: running the toolbar binding's pending bindings.
            dirtyFlags = 0L;
        }

        viewModel.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        if (viewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        // The child is invalidated before requestRebind, so its own pending state is already set
        // when this binding's pass forwards to it.
        viewModel.invalidateAll();

        requestRebind();
    }

    public SearchResultBinding(DataBindingComponent bindingComponent, View view, FragmentContainerView fragmentContainerView, View view1, CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ToolbarBinding toolbarBinding, ViewPager2 viewPager2) {
        super(bindingComponent, view, fragmentContainerView, view1, coordinatorLayout, tabLayout, toolbarBinding, viewPager2);
    }
}
