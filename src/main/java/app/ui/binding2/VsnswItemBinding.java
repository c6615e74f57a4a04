/*
 * Binds the new stations warning layout, which has no variables and no observables, so its only
 * work is one background call on the root container. invalidateAll sets bit 0x1, and
 * executeBindings applies the background when that bit is present. The public constructor maps the
 * inflated tree into a three-slot array, and inflate goes through DataBindingUtil for the same
 * layout.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.resources3.LayoutResources;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.IdResources;
import app.installment.UiHelpers;

import androidx.databinding.ViewDataBinding;

public final class VsnswItemBinding extends ViewBindingBase {
    public static VsnswItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResources.view_search_new_stations_warning, root, attachToRoot);
    }


    public static final SparseIntArray viewIds;

    static {
        // The icon and label are found by id at slots 1 and 2, and slot 0 is the root container.
        viewIds = new SparseIntArray();
        viewIds.put(IdResources.vsnsw_icon, 1);
        viewIds.put(IdResources.vsnsw_label, 2);
    }

    public final ConstraintLayout container;

    /**
     * The constructor's call to invalidateAll replaces the -1 start value with 0x1, so the first
     * pass applies the background.
     */
    public long dirtyFlags = -1L;

    public VsnswItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 3, null, viewIds));
    }

    private VsnswItemBinding(View view, Object[] views) {
        super(0, view, null);
        ImageView vsnsw_icon = (ImageView) views[1];
        TextView vsnsw_label = (TextView) views[2];

        container = (ConstraintLayout) views[0];
        container.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object object) {
        // Returns true for any object without storing it.
        return true;
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        if ((localDirtyFlags & 0x1L) != 0L) {
            // Runs once after each invalidateAll, passing null and 0.12f. Passes without the bit
            // skip it.
            UiHelpers.applyBackground(container, null, 0.12f);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }
}
