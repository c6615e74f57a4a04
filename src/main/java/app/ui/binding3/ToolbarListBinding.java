/*
 * Concrete ContainerBinding for a layout with an included toolbar, a parent container and a list.
 * It binds no variables of its own; its work is driving the included toolbar binding.
 * executeBindings, hasPendingBindings and invalidateAll each forward to contentBinding, so the
 * toolbar is bound, checked and invalidated together with this binding.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cart6.Id;
import app.resource.ids.LayoutResourceIds;
import app.ui.widgets2.ToolbarBinding;

public final class ToolbarListBinding extends ContainerBinding
{
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a change reported by the toolbar slot, and bit 0x2 a full invalidation.
     */
    public long mDirtyFlags;
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object o) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                boolean changed = false;
                final ToolbarBinding toolbarBinding = (ToolbarBinding) o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }
    
    @Override
    public final boolean setVariable(final Object o) {
        // Any variable is accepted and ignored.
        return true;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read; the only work is the toolbar's own pending
            // bindings, which run on every pass.
            this.mDirtyFlags = 0L;
        }
        this.contentBinding.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending toolbar makes this binding pending too, even when its own flags are clear.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is not read during execution; it makes hasPendingBindings report true until
            // the next execute.
            this.mDirtyFlags = 2L;
        }
        this.contentBinding.invalidateAll();
        this.requestRebind();
    }
    
    static {
        (sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4)).setIncludes(0, new int[] { 1 }, new int[] { LayoutResourceIds.toolbar }, new String[] { "toolbar" });
        (sViewsWithIds = new SparseIntArray()).put(Id.apmp_parent_container, 2);
        // Slots: the toolbar include is at 1 under the tag "toolbar", the parent container at 2
        // and the list at 3. androidx.databinding.ViewDataBinding.IncludedLayouts is sized 4 to cover them.
        ToolbarListBinding.sViewsWithIds.put(Id.apmp_list, 3);
    }
    
    public ToolbarListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final RecyclerView recyclerView, final ToolbarBinding toolbarBinding) {
        // Views arrive already resolved. toolbarBinding becomes contentBinding in
        // ContainerBinding.
        super(bindingComponent, view, recyclerView, toolbarBinding);
    }
}
