/*
 * Concrete binding for a transfer leg row that copies the title, subtitle and icon flags from a
 * TransferLegItem. When the item is selectable, the whole row gets the click listener, so a click
 * publishes the item's reservation and segment ids as a selection event. It observes no fields:
 * bit 1 marks new data from setData and bit 2 a full invalidation. executeBindings rewrites every
 * view whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ancillary.R;
import androidx.databinding.ViewDataBinding;
import app.delegate.TripUtils;
import app.helpers.BaseModel;
import callback.ClickHandler;
import callback.ClickListener;
import app.event.ConsumableEvent;
import app.transfer.ReservationSelectionEvent;
import app.transfer.TransferLegItem;

public final class TransferLegBinding extends TransferItemBinding implements ClickHandler {
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ClickListener listener;

    static {
        idMap.put(R.id.vtl_guideline_right, 6);
    }

    public TransferLegBinding(View view) {
        // The seven slots hold the six tagged views at 0 to 5, and the right guideline from idMap
        // at 6.
        this(view, ViewDataBinding.mapBindings(view, 7, null, idMap));
    }

    // The mapped views are resolved first so they can be handed to the superclass constructor.
    private TransferLegBinding(View view, Object[] views) {
        super(null, view, (View) views[5], (TextView) views[1], (TextView) views[3], (ImageView) views[2], (ImageView) views[4],
                (ConstraintLayout) views[0]);
        background.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        startIcon.setTag(null);
        endIcon.setTag(null);
        rootLayout.setTag(null);
        setRootTag(view);
        // The listener calls back into onClick. executeBindings attaches it to the root only while
        // the item is selectable.
        listener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(Object variable) {
        // Any value that is not a TransferLegItem throws ClassCastException. A null value is
        // stored and clears the row's texts on the next binding.
        setData((TransferLegItem) variable);
        return true;
    }

    @Override
    public final void setData(TransferLegItem viewData) {
        this.viewData = viewData;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        TransferLegItem viewData = this.viewData;
        // Clicks are dropped while no item is set. Otherwise the ids are read at click time and
        // posted to the item's selectionEvent.
        if (viewData != null) {
            viewData.selectionEvent.setValue(new ConsumableEvent(new ReservationSelectionEvent(viewData.reservationId, viewData.segmentId)));
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        TransferLegItem viewData = this.viewData;
        long changed = flags & 3L;
        String title = null;
        boolean showBackground = false;
        String subtitle;
        boolean showStartIcon;
        boolean selectable;
        if (changed != 0L) {
            if (viewData != null) {
                showStartIcon = viewData.showStartIcon;
                showBackground = viewData.selectable;
                title = viewData.title;
                subtitle = viewData.subtitle;
            } else {
                // Example: with viewData null, showBackground flips from false to true below, so
                // an empty row shows its background with null texts and no icons, and
                // setClickListener gets selectable false.
                subtitle = null;
                showStartIcon = false;
            }
            // selectable keeps the item's flag, and then showBackground is inverted. As a result
            // the background appears only on rows that cannot be selected, and the end icon only
            // on rows that can.
            selectable = showBackground;
            showBackground ^= true;
        } else {
            subtitle = null;
            showStartIcon = false;
            selectable = false;
        }
        if (changed != 0L) {
            BaseModel.setVisibleOrGone(background, showBackground);
            TripUtils.setTextIfChanged(titleView, title);
            TripUtils.setTextIfChanged(subtitleView, subtitle);
            BaseModel.setVisibleOrGone(startIcon, showStartIcon);
            BaseModel.setVisibleOrGone(endIcon, selectable);
            BaseModel.setClickListener(rootLayout, listener, selectable);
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
            // Bit 2 alone matches the mask 3, so the next executeBindings refreshes every view
            // even before setData is called.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
