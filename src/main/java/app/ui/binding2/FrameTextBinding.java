/*
 * Binds a FrameTextModel to a FrameLayout and a TextView: the container's visibility follows the
 * model's observable visible flag, the text view shows the model's text resource, and a click on
 * the text runs the model's onClick. Three dirty bits record what changed: 0x1 when the observed
 * visible flag fires, 0x2 when setViewModel stores a new model, and 0x4 on invalidateAll.
 * executeBindings takes and clears the bits under the lock, then re-reads and writes only the
 * values those bits cover. The constructor ends with invalidateAll, so the first pass attaches the
 * click listener and reads both model values.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.click.ViewClickListener;
import frametext.FrameTextModel;
import callback.ClickListener;
import app.accessibility.TextAccessibilityAdapter;
import app.installment.UiHelpers;

/**
 * Implements ViewClickListener so that mCallback5 can route clicks on the text view back to
 * onItemClick.
 */
public final class FrameTextBinding extends androidx.databinding.ViewDataBinding implements ViewClickListener {

    public FrameTextModel mViewModel;
    public final TextView mText;
    private long mDirtyFlagsPlaceholderUnused;
    public long mDirtyFlags;
    public final FrameLayout mContainer;
    public final ClickListener mCallback5;

    public FrameTextBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 2, null, null));
    }

    private FrameTextBinding(View root, Object[] bindings) {
        super(1, root, null);
        this.mText = (TextView) bindings[1];
        // -1 marks every bit dirty, but invalidateAll at the end of the constructor replaces it
        // with 0x4.
        this.mDirtyFlags = -1L;
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mText.setTag(null);
        setRootTag(root);
        // Created once and attached only under bit 0x4. onItemClick reads mViewModel when the
        // click happens, so replacing the model needs no new listener.
        this.mCallback5 = new ClickListener(1, 4, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1 or 0x2. Nothing is lost,
                // because each mask tested in executeBindings (0x7, 0x6, 0x4) contains 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Any non-null argument that is not a FrameTextModel fails the cast with
        // ClassCastException. null passes the cast and clears the model.
        setViewModel((FrameTextModel) variable);
        return true;
    }

    public final void setViewModel(FrameTextModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only slot 0, the visible flag registered in executeBindings, is observed. Its changes
        // with fieldId 0 set bit 0x1.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FrameTextModel viewModel = mViewModel;
        // Any of the three bits re-reads visibility. For example, dirty 0x1 gives viewModelFlags
        // 1, but 0x1 & 0x6 is 0, so the text resource is neither read nor rewritten.
        long viewModelFlags = dirtyFlags & 0x7L;
        boolean viewModelVisibleBoolean = false;
        int viewModelTextResId = 0;

        if (viewModelFlags != 0) {
                    androidx.databinding.ObservableBoolean viewModelVisible;
                    if (viewModel != null) {
                        viewModelVisible = viewModel.visible;
                    } else {
                        viewModelVisible = null;
                    }
                    // Re-points listener slot 0 at the current model's flag, or clears it when
                    // there is none, so later changes to that flag reach onFieldChange as local
                    // field 0.
                    updateRegistration(0, viewModelVisible);

                    if (viewModelVisible != null) {
                        viewModelVisibleBoolean = viewModelVisible.get();
                    }

                    // The text resource is a plain field rather than an observable one, so it is
                    // re-read only for a new model or a full invalidation. With a null model it
                    // stays 0.
                    if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                                viewModelTextResId = viewModel.textResId;
                    }
        }
        if (viewModelFlags != 0) {
            // A null model or a null flag passes false here.
            UiHelpers.setVisibleOrGone(this.mContainer, viewModelVisibleBoolean);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextAccessibilityAdapter.setTextResource(this.mText, viewModelTextResId);
        }
    }

    @Override
    public final void onItemClick(View view, int sourceId) {
        FrameTextModel viewModel = mViewModel;
        if (viewModel != null) {
            // onClick is called with no arguments. A click that arrives before any model is set is
            // ignored.
            viewModel.onClick.invoke();
        }
    }

}
