/*
 * Binding for an included animation layer with no variables or observables. executeBindings only
 * clears the dirty flags, invalidateAll marks bit 1 and asks for a rebind, and setVariable accepts
 * and ignores any object. sViewsWithIds places two view ids at slots 1 and 2.
 */
package app.ui.widgets2;

import android.util.SparseIntArray;
import android.view.View;

import app.resource.ids.IdResourceIds;

public final class AnimationLayerBinding extends IncludeBindingBase {

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final synchronized boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int j, Object object) {

        return false;
    }

    @Override
    public final boolean setVariable(Object object) {

        return true;
    }

    /**
     * Starts at 0 because the constructor does not call invalidateAll.
     */
    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResourceIds.dpl_animation_layer, 1);
        sViewsWithIds.put(IdResourceIds.dpl_lottie_animation_view, 2);
    }

    public AnimationLayerBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

}
