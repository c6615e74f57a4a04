/*
 * Concrete binding built from several root views that are mapped together, as for a merge layout.
 * It binds no data: setVariable ignores its argument and field changes are ignored. The dirty flag
 * is only set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ancillary.R;
import androidx.databinding.ViewDataBinding;

public final class VehicleViewBinding extends AbstractVehicleViewBinding {
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        idMap.put(R.id.vv_column_index, 1);
        idMap.put(R.id.vv_legend, 2);
        idMap.put(R.id.vv_train_direction_warning, 3);
        idMap.put(R.id.vv_frame_layout, 4);
    }

    public VehicleViewBinding(View[] views) {
        this(views, ViewDataBinding.mapMergedBindings(views, 5, idMap));
    }

    // The mapped views are resolved first so they can be handed to the superclass constructor.
    private VehicleViewBinding(View[] views, Object[] bindings) {
        // The fields take views by slot. dividerView gets vv_column_index (1), recyclerView gets
        // vv_legend (2), emptyText gets vv_train_direction_warning (3) and frameLayout gets
        // vv_frame_layout (4). views[0] serves as the root.
        super(null, views[0], (View) bindings[1], (FrameLayout) bindings[4], (RecyclerView) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Every root view is tagged, because the layout has more than one root.
        setRootTags(views);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
