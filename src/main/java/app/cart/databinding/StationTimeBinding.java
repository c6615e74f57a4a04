/*
 * Binds a TripTimesUiModel to a timeline of two stations, two times and a transfers count. setItem
 * stores the model and schedules a rebind. executeBindings then reads the model getters, builds
 * accessibility descriptions and a transfers quantity string from string resources, and writes the
 * texts, the descriptions and the transfers visibility. A full invalidate also links all five text
 * views to the vci_trip_title view as their label. Nothing inside the model is observed, so later
 * changes to it show only after setItem or invalidateAll() is called again.
 */
package app.cart.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.cart4.TripTimesUiModel;
import app.cart4.ViewIdResources;
import app.delegate.TripUtils;
import app.installment.UiHelpers;
import app.resource.ids.StringResourceIds;
import app.resource.ids.StringResources;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits are 1 for a new item from setItem and 2 for a full rebind from invalidateAll(). Flags start at 0,
 * so nothing is drawn until one of those runs.
 */
public final class StationTimeBinding extends StationTimeBindingBase {
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Maps view ids to slots 6 to 9; the views in those slots are not kept as fields.
        viewsWithIds.put(ViewIdResources.vcitd_barrier_time, 6);
        viewsWithIds.put(ViewIdResources.vcitd_circle_start, 7);
        viewsWithIds.put(ViewIdResources.vcitd_circle_end, 8);
        viewsWithIds.put(ViewIdResources.vcitd_circle_connection, 9);
    }

    public StationTimeBinding(DataBindingComponent bindingComponent, View view, TextView stationEndView, TextView stationStartView, TextView timeStartView, TextView timeEndView, TextView transfersView) {
        super(bindingComponent, view, stationEndView, stationStartView, timeStartView, timeEndView, transfersView);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean setVariable(Object object) {
        this.setItem(((TripTimesUiModel)object));
        return true;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        boolean hasTransfers = false;
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TripTimesUiModel model = this.item;
        // Either bit selects the full text pass; e.g. flags 1 from setItem gives 3 & 1 = 1 here,
        // while 1 & 2 = 0 skips the label-for step.
        long modelFlags = 3L & flags;
        String toName = null;
        String stationEndDescription;
        String stationStartDescription;
        String timeStartDescription;
        String timeEndDescription;
        String transfersText;
        String fromName;
        SpannedString arrivalTimeText;
        SpannedString departureTimeText;
        if(modelFlags != 0L) {
            String arrivalAccessibilityText;
            String departureAccessibilityText;
            int transfersCount;
            String nextDayText;
            if(model != null) {
                arrivalTimeText = model.getArrivalTimeText();
                toName = model.getToName();
                arrivalAccessibilityText = model.getArrivalAccessibilityText();
                departureTimeText = model.getDepartureTimeText();
                fromName = model.getFromName();
                departureAccessibilityText = model.getDepartureAccessibilityText();
                hasTransfers = model.getHasTransfers();
                transfersCount = model.getTransfersCount();
                nextDayText = model.getNextDayText();
            }
            else {
                // A null model still builds every description and the transfers string, using null
                // arguments and a count of 0; the transfers view is then hidden because
                // hasTransfers is false.
                transfersCount = 0;
                hasTransfers = false;
                nextDayText = null;
                arrivalTimeText = null;
                arrivalAccessibilityText = null;
                departureTimeText = null;
                fromName = null;
                departureAccessibilityText = null;
            }
            // The station end description wraps toName and the start one fromName; the time
            // descriptions wrap the departure and arrival accessibility texts, and the arrival one
            // also receives nextDayText.
            stationEndDescription = this.stationEndView.getResources().getString(StringResources.accessibility_station_end, toName);
            stationStartDescription = this.stationStartView.getResources().getString(StringResources.accessibility_station_start, fromName);
            timeStartDescription = this.timeEndView.getResources().getString(StringResources.accessibility_time_start, departureAccessibilityText);
            // The first result is discarded; the same text is formatted again below.
            this.transfersView.getResources().getQuantityString(StringResourceIds.search_results_number_of_transfers, transfersCount, Integer.valueOf(transfersCount));
            // The count serves both as the plural selector and as the format argument; e.g. 2
            // picks the plural form for 2 and fills in 2.
            transfersText = this.transfersView.getResources().getQuantityString(StringResourceIds.search_results_number_of_transfers, transfersCount, Integer.valueOf(transfersCount));
            timeEndDescription = this.timeStartView.getResources().getString(StringResources.accessibility_time_end, arrivalAccessibilityText, nextDayText);
        }
        else {
            stationEndDescription = null;
            stationStartDescription = null;
            timeStartDescription = null;
            timeEndDescription = null;
            transfersText = null;
            arrivalTimeText = null;
            departureTimeText = null;
            fromName = null;
        }
        if(modelFlags != 0L) {
            if(ViewDataBinding.SDK_INT >= 4) {
                this.stationEndView.setContentDescription(stationEndDescription);
                this.stationStartView.setContentDescription(stationStartDescription);
                // timeStartView shows the arrival time with the description built from the arrival
                // accessibility text, and timeEndView shows the departure time with the
                // departure-based one, so each view's text and description come from the same
                // side.
                this.timeStartView.setContentDescription(timeEndDescription);
                this.timeEndView.setContentDescription(timeStartDescription);
            }
            TripUtils.setTextIfChanged(this.stationEndView, toName);
            TripUtils.setTextIfChanged(this.stationStartView, fromName);
            TripUtils.setTextIfChanged(this.timeStartView, arrivalTimeText);
            TripUtils.setTextIfChanged(this.timeEndView, departureTimeText);
            // The transfers text is set even when the view is about to be hidden, so it is already
            // current if hasTransfers later becomes true.
            TripUtils.setTextIfChanged(this.transfersView, transfersText);
            UiHelpers.setVisibleOrGone(this.transfersView, hasTransfers);
        }
        // Only invalidateAll() sets bit 2, so the label-for links are set on a full rebind and not
        // on each setItem.
        if((flags & 2L) != 0L) {
            UiHelpers.setLabelForById(this.stationEndView, ViewIdResources.vci_trip_title);
            UiHelpers.setLabelForById(this.stationStartView, ViewIdResources.vci_trip_title);
            UiHelpers.setLabelForById(this.timeStartView, ViewIdResources.vci_trip_title);
            UiHelpers.setLabelForById(this.timeEndView, ViewIdResources.vci_trip_title);
            UiHelpers.setLabelForById(this.transfersView, ViewIdResources.vci_trip_title);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override  // app.cart.databinding.StationTimeBindingBase
    public final void setItem(TripTimesUiModel item) {
        this.item = item;
        synchronized(this) {
            // ORs bit 1 so that a pending full invalidate (bit 2) is kept alongside it.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 2 and drops a pending bit 1; bit 2 alone still passes the 3 mask, so the
            // model is rebound as well.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
