/*
 * Binds an icon, a title, a subtitle, a caption and two buttons to a ScreenState view model. The
 * constructor maps seven views from the root, creates two ClickListener instances with ids 1 and
 * 2, and marks everything dirty. executeBindings then copies the view model's texts, visibility
 * flags and icon resource into the views. Clicks come back through onClick, which wraps
 * ActiveState or IdleState in a ConsumableEvent and posts it to the view model's events. The view
 * model goes in the public viewModel field rather than through setVariable.
 */
package app.ui.widgets2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.ConsumableEvent;
import app.listeners2.ActiveState;
import app.listeners2.IdleState;
import app.listeners2.ScreenState;

import app.installment.UiHelpers;
import app.delegate.TripUtils;

import image.ImageBindingAdapter;

import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import callback.ClickHandler;

public final class ActionButtonsBinding extends ViewDataBinding implements ClickHandler {

    public static final int DEFAULT_FLAG = 0;

    public final Button primaryButton;






    /**
     * Created with index 1; onClick posts ActiveState for that index.
     */
    public final ClickListener primaryClick;

    public final Button secondaryButton;

    public final TextView titleText;

    /**
     * Bit 2 rebinds the click listeners, and either bit 1 or bit 2 rewrites the view-model values.
     * The constructor sets it to -1; 0 means nothing is pending.
     */
    public long mDirtyFlags;

    /**
     * Created with index 2; onClick posts IdleState for that index.
     */
    public final ClickListener secondaryClick;

    public final TextView subtitleText;

    public final TextView captionText;


    public final ImageView iconView;
    /**
     * A click with an index other than 1 or 2, or one that arrives while viewModel is null, is
     * ignored.
     */
    @Override
    public final void onClick(View view, int index) {

        ScreenState screenState;
        if (index != 1) {
            if (index == 2 && (screenState = this.viewModel) != null) {
                screenState.events.setValue(new ConsumableEvent(IdleState.instance));
            }



        } else {
            screenState = this.viewModel;
            if (screenState != null) {
                screenState.events.setValue(new ConsumableEvent(ActiveState.instance));
            }
        }
    }

    /**
     * This binding registers zero local fields, so there is nothing to react to and the method
     * reports no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int viewsWithIdsIndex, Object object) {
        return false;
    }

    /**
     * Rejects every variable; the view model is supplied through the public viewModel field
     * instead.
     */
    @Override
    public final boolean setVariable(Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        int viewModelIcon = 0;
        long flag;
        // The flags are read and cleared under the lock, so a change that lands while views are
        // being written sets fresh bits and gets its own later pass.
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ScreenState viewModel = this.viewModel;

        // Bits 1 and 2 both require the values to be rewritten. invalidateAll's value 2 gives 2 &
        // 3 = 2, so a full invalidation rewrites them.
        long viewModelFlag = flag & 3;

        String viewModelPrimaryText = null;

        String viewModelTitleText = null;
        boolean viewModelTitleVisible = false;
        boolean viewModelSecondaryVisible = false;
        String viewModelSecondaryText = null;
        boolean viewModelPrimaryVisible = false;

        boolean viewModelIconVisible = false;

        boolean viewModelCaptionVisible = false;
        boolean viewModelSubtitleVisible = false;
        String viewModelCaptionText = null;
        String viewModelSubtitleText = null;
        if (viewModelFlag != 0) {
            // With a null view model the defaults stand, and null texts, false visibility flags
            // and icon resource 0 are pushed into the views below.
            if (viewModel != null) {
                // read view.viewModel.subtitleVisible
                viewModelSubtitleVisible = viewModel.subtitleVisible;
                // read view.viewModel.captionVisible
                viewModelCaptionVisible = viewModel.captionVisible;
                // read view.viewModel.secondaryText
                viewModelSecondaryText = viewModel.secondaryText;
                // read view.viewModel.primaryButtonVisible
                viewModelPrimaryVisible = viewModel.primaryButtonVisible;
                // read view.viewModel.captionText
                viewModelCaptionText = viewModel.captionText;
                // read view.viewModel.titleText
                viewModelTitleText = viewModel.titleText;
                // read view.viewModel.iconRes
                viewModelIcon = viewModel.iconRes;
                // read view.viewModel.isTitleVisible
                viewModelTitleVisible = viewModel.isTitleVisible;
                // read view.viewModel.primaryText
                viewModelPrimaryText = viewModel.primaryText;
                // read view.viewModel.subtitleText
                viewModelSubtitleText = viewModel.subtitleText;
                // read view.viewModel.isIconVisible
                viewModelIconVisible = viewModel.isIconVisible;
                // read view.viewModel.secondaryButtonVisible
                viewModelSecondaryVisible = viewModel.secondaryButtonVisible;
            }
        }
        // Listeners are attached only on full invalidation (bit 2), because the ClickListener
        // objects never change.
        if ((flag & 2) != 0) {
            this.primaryButton.setOnClickListener(this.secondaryClick);
            this.secondaryButton.setOnClickListener(this.primaryClick);
        }
        if (viewModelFlag != 0) {
            TripUtils.setTextIfChanged(this.primaryButton, viewModelPrimaryText);
            UiHelpers.setVisibleOrGone(this.primaryButton, viewModelPrimaryVisible);
            TripUtils.setTextIfChanged(this.secondaryButton, viewModelSecondaryText);
            UiHelpers.setVisibleOrGone(this.secondaryButton, viewModelSecondaryVisible);
            TripUtils.setTextIfChanged(this.titleText, viewModelTitleText);
            UiHelpers.setVisibleOrGone(this.titleText, viewModelTitleVisible);
            UiHelpers.setVisibleOrGone(this.iconView, viewModelIconVisible);
            ImageBindingAdapter.setImageResource(this.iconView, viewModelIcon);
            TripUtils.setTextIfChanged(this.subtitleText, viewModelSubtitleText);
            UiHelpers.setVisibleOrGone(this.subtitleText, viewModelSubtitleVisible);
            TripUtils.setTextIfChanged(this.captionText, viewModelCaptionText);
            UiHelpers.setVisibleOrGone(this.captionText, viewModelCaptionVisible);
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
            // Value 2 sets the bit that covers both the listeners and the values; requestRebind
            // then schedules executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Assigning this field marks nothing dirty, so a new model appears only after invalidateAll or
     * another dirty bit.
     */
    public ScreenState viewModel;

    public ActionButtonsBinding(View root) {
        super(0, root, null);
        // Seven slots: 0 is the root LinearLayout, 1 the caption, 2 the icon, 3 the subtitle, 4
        // the title, 5 the secondary button and 6 the primary button.
        Object[] arrayOfObject = ViewDataBinding.mapBindings(root, 7, null, null);
        this.mDirtyFlags = -1L;

        this.primaryButton = (Button)arrayOfObject[6];

        this.secondaryButton = (Button)arrayOfObject[5];

        this.titleText = (TextView)arrayOfObject[4];
        this.iconView = (ImageView)arrayOfObject[2];

        this.subtitleText = (TextView)arrayOfObject[3];
        this.captionText = (TextView)arrayOfObject[1];
        // Clears each view's layout binding tag now that the view is held in a field; the root is
        // tagged by setRootTag.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        ((LinearLayout) arrayOfObject[0]).setTag(null);

        setRootTag(root);
        this.primaryClick = new ClickListener(this, 1);
        this.secondaryClick = new ClickListener(this, 2);
        // Runs after the listeners exist, because the first executeBindings, with bit 2 set,
        // attaches them.
        invalidateAll();
    }

}
