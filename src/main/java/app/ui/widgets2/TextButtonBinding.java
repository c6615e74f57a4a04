/*
 * Binding for the merge layout view_expandable_text_view, which holds a text view and an action
 * button with no variables or observables. The constructor maps both views from the top-level
 * views, clears their tags and invalidates. DEFAULT_FLAG (0) serves as the clean value:
 * executeBindings resets to it, and hasPendingBindings compares against it.
 */
package app.ui.widgets2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.LayoutResourceIds;

public final class TextButtonBinding extends ViewDataBinding {
    public long mDirtyFlags;

    public final MaterialButton actionButton;



    public static final int DEFAULT_FLAG = 0;

    public final MaterialTextView vetvText;

    public TextButtonBinding(View[] arrayOfView) {
        super(0, arrayOfView[0], null);
        // Two slots: 0 the text view, 1 the button.
        Object[] objects = ViewDataBinding.mapMergedBindings(arrayOfView, 2, null);
        this.mDirtyFlags = -1L;
        this.vetvText = (MaterialTextView)objects[0];
        this.actionButton = (MaterialButton)objects[1];
        this.vetvText.setTag(null);
        this.actionButton.setTag(null);
        setRootTags(arrayOfView);
        invalidateAll();
    }
    public static TextButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutResourceIds.view_expandable_text_view, root, attachToRoot);
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            mDirtyFlags = DEFAULT_FLAG;
        }

    }

    @Override
    public final synchronized boolean hasPendingBindings() {
        return mDirtyFlags != DEFAULT_FLAG;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0 + 1 = 1 sets the single dirty bit, and requestRebind schedules a pass.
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
        // Any object is taken and ignored; nothing here reads a variable.
        return true;
    }
}
