/*
 * Binding for the merge layout view_error, whose top-level views form the root array. The
 * constructor maps four views from them (an icon, a subtitle, a title and an action button),
 * clears their tags, tags every root view and then invalidates. With no variables or observables,
 * executeBindings only resets the dirty flags, and setVariable accepts and ignores any object.
 */
package app.ui.widgets2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.LayoutResourceIds;

public final class ButtonImageBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ImageView iconView;

    public long mDirtyFlags;

    public static final int DEFAULT_FLAG = 0;

    public final TextView titleText;

    public final TextView subtitleText;

    public ButtonImageBinding(View[] arrayOfView) {
        // The first of the merged top-level views serves as the binding's root.
        super(0, arrayOfView[0], null);

        // Four slots across all the root views: 0 the icon, 1 the subtitle, 2 the title, 3 the
        // action button.
        Object[] objects = ViewDataBinding.mapMergedBindings(arrayOfView, 4, null);
        // -1 marks everything dirty until invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1L;

        this.actionButton =  (Button) objects[3];


        this.iconView =  (ImageView) objects[0];


        this.titleText =  (TextView) objects[2];

        this.subtitleText = (TextView) objects[1];

        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Tags each top-level view, since a merge layout has no single root to tag.
        setRootTags(arrayOfView);
        invalidateAll();
    }
    /** Inflates view_error into root (attached when attachToRoot) and binds it through the mappers. */
    public static ButtonImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResourceIds.view_error, root, attachToRoot);
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }
    @Override
    public final synchronized boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // DEFAULT_FLAG + 1 gives 1, the only dirty bit this binding uses.
            mDirtyFlags = DEFAULT_FLAG + 1L;
        }
        requestRebind();

    }
    @Override
    public final boolean onFieldChange(int localFieldId, int viewsWithIdsIndex, Object object) {
        return false;
    }
    @Override
    public final boolean setVariable(Object object) {

        return true;
    }

}
