/*
 * Fills a nearby-connection row from a NearbyConnectionItemUiModel. It sets the from and to city
 * names, the departure and arrival distance texts with their visibility, a results count, and the
 * root layout's content description. A click on the root layout is passed to the item's onClick
 * together with the from and to city ids. The item is not observed, so onFieldChange never marks
 * anything dirty. Only setVariable (bit 0x1) and invalidateAll (bit 0x2) schedule work.
 * executeBindings takes and clears the bits, reads every item value at once, and then writes all
 * views together.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import basebinding.IncCircleBaseBinding;
import app.ui.click.ViewClickListener;
import search.result.NearbyCity;
import search.result.NearbyConnection;
import callback.ClickListener;
import search.results.NearbyConnectionItemUiModel;
import app.resources3.IdResources;
import app.installment.UiHelpers;
import app.delegate.TripUtils;

/**
 * ViewClickListener lets mCallback2 forward root-layout clicks to onItemClick.
 */
public final class IncCircleBinding extends IncCircleBaseBinding implements ViewClickListener {

    /**
     * Maps four view ids to binding slots 6–9 so that mapBindings records those views. The
     * constructor passes only slots 0–5 on to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ClickListener mCallback2;

    static {
        sViewsWithIds.put(IdResources.inc_circle_start, 6);
        sViewsWithIds.put(IdResources.inc_circle_connection_start, 7);
        sViewsWithIds.put(IdResources.inc_circle_connection_bottom, 8);
        sViewsWithIds.put(IdResources.inc_circle_end, 9);
    }

    public IncCircleBinding(View root) {
        // Ten slots cover indexes 0–9: the six bound views plus the four id-only views listed in
        // sViewsWithIds.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 10, null, sViewsWithIds));
    }

    private IncCircleBinding(View root, Object[] bindings) {
        // Slot order given to the base: 5 arrival distance, 2 departure distance, 0 root layout, 3
        // results count, 4 to name, 1 from name.
        super(null, root, (TextView) bindings[5], (TextView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        this.arrivalDistance.setTag(null);
        this.departureDistance.setTag(null);
        this.rootLayout.setTag(null);
        this.resultsCount.setTag(null);
        this.toName.setTag(null);
        this.fromName.setTag(null);
        setRootTag(root);
        // Created once and attached only under bit 0x2. The item is read at click time, so a new
        // item needs no new listener.
        this.mCallback2 = new ClickListener(1, 4, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1. That is harmless, because itemFlags masks with 0x3 and
                // therefore still re-reads the whole item.
                mDirtyFlags = 0x2L;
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
        // Any non-null argument that is not a NearbyConnectionItemUiModel fails the cast. null
        // clears the item, and the next pass writes nulls and hides both distances.
        this.item = (NearbyConnectionItemUiModel) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable is registered in executeBindings, so no field change can dirty this
        // binding. New values arrive only through setVariable.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NearbyConnectionItemUiModel item = this.item;
        // Either bit re-reads everything. A new item (0x1) and a full invalidation (0x2) both give
        // a non-zero itemFlags.
        long itemFlags = dirtyFlags & 0x3L;
        boolean itemHasArrivalDistance;
        String itemArrivalDistanceText;
        String itemDepartureDistanceText;
        String itemResultsCountText;
        boolean itemHasDepartureDistance;
        String itemNearbyConnectionToName;
        String itemNearbyConnectionFromName;
        String itemAccessibilityDescription;

        if (itemFlags != 0) {
                    NearbyConnection itemNearbyConnection;
                    if (item != null) {
                        itemAccessibilityDescription = item.getAccessibilityDescription();
                        itemDepartureDistanceText = item.getDepartureDistanceText();
                        itemArrivalDistanceText = item.getArrivalDistanceText();
                        itemResultsCountText = item.getResultsCountText();
                        itemNearbyConnection = item.getNearbyConnection();
                        itemHasDepartureDistance = item.getHasDepartureDistance();
                        itemHasArrivalDistance = item.getHasArrivalDistance();
                    } else {
                        itemAccessibilityDescription = null;
                        itemDepartureDistanceText = null;
                        itemArrivalDistanceText = null;
                        itemResultsCountText = null;
                        itemNearbyConnection = null;
                        itemHasDepartureDistance = false;
                        itemHasArrivalDistance = false;
                    }

                    NearbyCity itemNearbyConnectionTo;
                    NearbyCity itemNearbyConnectionFrom;
                    // A missing connection, or a missing city on either side, yields a null name
                    // instead of an exception. setTextIfChanged then receives null for that view.
                    if (itemNearbyConnection != null) {
                        itemNearbyConnectionTo = itemNearbyConnection.getTo();
                        itemNearbyConnectionFrom = itemNearbyConnection.getFrom();
                    } else {
                        itemNearbyConnectionTo = null;
                        itemNearbyConnectionFrom = null;
                    }

                    itemNearbyConnectionToName = itemNearbyConnectionTo != null ? itemNearbyConnectionTo.getName() : null;
                    itemNearbyConnectionFromName = itemNearbyConnectionFrom != null ? itemNearbyConnectionFrom.getName() : null;
        } else {
            itemHasArrivalDistance = false;
            itemArrivalDistanceText = null;
            itemDepartureDistanceText = null;
            itemResultsCountText = null;
            itemHasDepartureDistance = false;
            itemNearbyConnectionToName = null;
            itemNearbyConnectionFromName = null;
            itemAccessibilityDescription = null;
        }
        if (itemFlags != 0) {
            UiHelpers.setVisibleOrGone(this.arrivalDistance, itemHasArrivalDistance);
            TripUtils.setTextIfChanged(this.arrivalDistance, itemArrivalDistanceText);
            UiHelpers.setVisibleOrGone(this.departureDistance, itemHasDepartureDistance);
            TripUtils.setTextIfChanged(this.departureDistance, itemDepartureDistanceText);
            TripUtils.setTextIfChanged(this.resultsCount, itemResultsCountText);
            TripUtils.setTextIfChanged(this.toName, itemNearbyConnectionToName);
            TripUtils.setTextIfChanged(this.fromName, itemNearbyConnectionFromName);
            // The content description is only set when SDK_INT is at least 4. Otherwise the root
            // keeps its current description.
            if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
                this.rootLayout.setContentDescription(itemAccessibilityDescription);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only a full invalidation attaches the click listener. A new item reuses the one
            // already set.
            this.rootLayout.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(View view, int sourceId) {
        NearbyConnectionItemUiModel item = this.item;
        if (item != null) {
            NearbyConnection itemNearbyConnection = item.getNearbyConnection();
            // The boxed ids are passed to the item's two-argument onClick in from-then-to order. A
            // click with no item set is ignored.
            Long itemNearbyConnectionFromId = itemNearbyConnection.getFrom().getId();
            Long itemNearbyConnectionToId = itemNearbyConnection.getTo().getId();
            item.getOnClick().invoke(itemNearbyConnectionFromId, itemNearbyConnectionToId);
        }
    }

}
