package appbindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.wiring.IdRes;

/**
 * The binding of layout activity_debug_settings (DebugSettingsActivity): the root CoordinatorLayout
 * and the container of the debug settings fragment. Has no variables and no child bindings.
 */
public class ActivityDebugSettingsBinding extends ViewDataBinding {
    /** Slot 1 holds the fragment container. */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(IdRes.ads_fragment_container, 1);
    }

    public long dirtyFlags;

    public ActivityDebugSettingsBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
