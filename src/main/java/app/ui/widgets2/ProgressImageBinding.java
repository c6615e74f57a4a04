/*
 * Binding for the merge layout view_progress, which holds an image and a progress bar. It has no
 * variables or observables, so binding only resets the dirty flags. The constructor maps both
 * views from the top-level view array, clears their tags, tags each root view and then
 * invalidates.
 */
package app.ui.widgets2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.LayoutResourceIds;

public final class ProgressImageBinding extends ViewDataBinding {

    public final ImageView imageView;

    public long mDirtyFlags;

    public static final int DEFAULT_FLAG = 0;

    public final ProgressBar vpProgressBar;

    public ProgressImageBinding(View[] arrayOfView) {
        super(0, arrayOfView[0], null);
        // Two slots: 0 the image view, 1 the progress bar.
        Object[] objects = ViewDataBinding.mapMergedBindings(arrayOfView, 2, null);
        // -1 marks everything dirty until invalidateAll below sets it to 1.
        this.mDirtyFlags = -1L;

        this.imageView =  (ImageView) objects[0];


        this.vpProgressBar = (ProgressBar) objects[1];


        this.imageView.setTag(null);
        this.vpProgressBar.setTag(null);
       setRootTags(arrayOfView);
        invalidateAll();
    }
    /** Inflates view_progress, a merge layout, into root; its views then belong to root. */
    public static ProgressImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResourceIds.view_progress, root, attachToRoot);
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }
    @Override
    public final synchronized boolean hasPendingBindings() {
        // Reads under the method's own lock, matching the synchronized writes in executeBindings
        // and invalidateAll.
        return mDirtyFlags != 0L;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = DEFAULT_FLAG + 1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int viewsWithIdsIndex, Object object) {
        return false;
    }
    @Override
    public final boolean setVariable(Object object) {

        // Any object is accepted and ignored, since nothing here reads a variable.
        return true;
    }


}
