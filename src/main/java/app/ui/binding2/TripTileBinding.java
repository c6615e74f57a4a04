/*
 * Shows one TransportationTypeUiModel in a tile. setItem stores the item and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings copies the item's label, icons, accessibility label
 * and flags onto the mapped views. Clicks on actionButton go through a ClickListener built with
 * this binding, and onItemClick runs the item's click callback. No observables are watched, so a
 * change inside the item appears only after setItem or invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.IdResources;
import callback.ClickListener;
import app.ui.click.ViewClickListener;
import image.ImageBindingAdapter;
import app.ui.model.TransportationTypeUiModel;
import app.delegate.TripUtils;
import app.installment.UiHelpers;

import com.google.android.material.divider.MaterialDivider;

import androidx.databinding.ViewDataBinding;

public final class TripTileBinding extends TripTileBaseBinding implements ViewClickListener {

    /**
     * Slots 7 to 11 locate by id views that get no field. Slots 0 to 6 are the views whose tags
     * the constructor clears.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(IdResources.vtt_bg, 7);
        viewIds.put(IdResources.vtt_padding, 8);
        viewIds.put(IdResources.vtt_barrier, 9);
        viewIds.put(IdResources.vtt_expand_arrow, 10);
        viewIds.put(IdResources.vtt_space, 11);
    }

    public final ConstraintLayout rootContainer;
    public final ClickListener clickCallback;

    /**
     * The constructor's call to invalidateAll overwrites the -1 start value with 0x2.
     */
    public long dirtyFlags = -1L;

    public TripTileBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 12, null, viewIds));
    }

    private TripTileBinding(View view, Object[] views) {
        // The array has 12 entries: index 0 is the root and 1 to 11 are the children. Every value
        // in viewIds must stay below 12.
        // Argument order fixes the mapping. views[3] becomes icon, views[6] actionButton, views[1]
        // arrow, views[2] badge, views[5] title and views[4] divider.
        super(null, view, (ImageView) views[3], (Button) views[6], (ImageView) views[1], (ImageView) views[2], (TextView) views[5], (MaterialDivider) views[4]);
        rootContainer = (ConstraintLayout) views[0];
        rootContainer.setTag(null);
        icon.setTag(null);
        actionButton.setTag(null);
        arrow.setTag(null);
        badge.setTag(null);
        title.setTag(null);
        divider.setTag(null);
        setRootTag(view);

        // Passes this binding as the ViewClickListener. The listener is attached to actionButton
        // only on a pass with bit 0x2.
        clickCallback = new ClickListener(1, 4, this);

        // Called after every field is assigned, so the first pass can attach the listener and bind
        // the item.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object object) {
        // An object of another type throws ClassCastException. Null passes the cast and goes
        // through setItem.
        setItem((TransportationTypeUiModel) object);
        return true;
    }

    @Override
    public final void setItem(TransportationTypeUiModel transportationTypeUiModel) {
        this.item = transportationTypeUiModel;

        synchronized (this) {
            // Bit 0x1 refreshes only the item-driven views. Example: setItem right after
            // construction, before the first pass, leaves 0x3, so the first pass binds the item
            // and attaches the listener. A later setItem leaves 0x1, and the listener stays as it
            // was.
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(2);

        requestRebind();
    }

    @Override
    public final void onItemClick(View view, int i) {
        // With no item, the click is ignored. Otherwise getOnTransportationClick is invoked on
        // each click.
        TransportationTypeUiModel transportationTypeUiModel = item;

        if (transportationTypeUiModel != null) {
            transportationTypeUiModel.getOnTransportationClick().invoke();
        }
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String displayLabel = null;
        boolean allUnsupported = false;
        int secondaryIconRes = 0;
        String accessibilityLabel = null;
        int primaryIconRes = 0;
        boolean hasFewTypes = false;
        boolean showCompactLabel = false;

        TransportationTypeUiModel transportationTypeUiModel = item;

        // With a null item, every value keeps its default: the labels become null, both icon
        // resources 0, and every visibility flag false.
        if ((localDirtyFlags & 0x3L) != 0L) {
            if (transportationTypeUiModel != null) {
                displayLabel = transportationTypeUiModel.getDisplayLabel();
                accessibilityLabel = transportationTypeUiModel.getAccessibilityLabel();
                secondaryIconRes = transportationTypeUiModel.getSecondaryIconRes();
                allUnsupported = transportationTypeUiModel.getAllUnsupported();
                hasFewTypes = transportationTypeUiModel.getHasFewTypes();
                showCompactLabel = transportationTypeUiModel.getShowCompactLabel();
                primaryIconRes = transportationTypeUiModel.getPrimaryIconRes();

            }
        }

        if ((localDirtyFlags & 0x3L) != 0L) {
            if (ViewDataBinding.SDK_INT >= 4) {
                // rootContainer carries the accessibility label, set only when
                // ViewDataBinding.SDK_INT is at least 4.
                this.rootContainer.setContentDescription(accessibilityLabel);
            }

            // icon and badge both follow showCompactLabel. arrow follows allUnsupported and shows
            // primaryIconRes, while badge shows secondaryIconRes.
            UiHelpers.setVisibleOrGone(icon, showCompactLabel);
            UiHelpers.setVisibleOrGone(arrow, allUnsupported);
            ImageBindingAdapter.setImageResource(arrow, primaryIconRes);
            UiHelpers.setVisibleOrGone(badge, showCompactLabel);
            ImageBindingAdapter.setImageResource(badge, secondaryIconRes);
            TripUtils.setTextIfChanged(title, displayLabel);
            UiHelpers.setVisibleOrGone(divider, hasFewTypes);
        }

        // The click listener is attached only on a full rebind.
        if ((localDirtyFlags & 0x2L) != 0L) {
            this.actionButton.setOnClickListener(clickCallback);
            UiHelpers.setLabelForById(actionButton, IdResources.isr_trip_content_description);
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
            // Assigns 0x2 rather than ORing it, which drops any pending 0x1. Because the 0x3 mask
            // includes 0x2, the item is still rebound.
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }
}
