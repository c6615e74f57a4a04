/*
 * Binds a LegUiModel to one trip leg row and keeps it current. Plain values such as names, times,
 * visibility flags and child models are read only when a new model is set or the whole binding is
 * invalidated. Five observable accessibility texts each own a registration slot and a dirty bit,
 * so a change to one rewrites only its content description. Three included child bindings also own
 * slots and are flushed at the end of every executeBindings pass. Two click listeners route taps
 * through onItemClick, which calls the model's analytics tracker and posts a station-location
 * event to the model's state.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import app.brand.details.BrandItemState;
import app.delegate.TripUtils;
import app.event.ConsumableEvent;
import app.installment.UiHelpers;
import app.resource.ids.StringResources;
import app.resources3.IdResources;
import app.resources3.LayoutResources;
import app.station3.StationType;
import callback.ClickListener;
import app.ui.click.ViewClickListener;
import app.ui.model.AmenitiesUiModelMapper;
import app.ui.model.IntermediateStopsUiModel;
import app.ui.model.LegTransportationTypeUiModel;
import analytics.events.TypedTrackingEvent;
import search.tripdetails.stops.AccessibilityTextProvider;
import search.tripdetails.stops.LegContentDescription;
import search.tripdetails.stops.LegUiModel;
import search.tripdetails.stops.ShowStationLocation;

public final class LegDetailsBindingImpl extends LegDetailsBinding implements ViewClickListener {
    /**
     * Nineteen binding slots. Slots 0 to 12 become the constructor's views and child bindings, and
     * slots 13 to 18 are the id-only views listed in VIEWS_WITH_IDS.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Carries id 1, which onItemClick routes to the departure station. departureClickListener
     * carries id 2, which it routes to the arrival station.
     */
    public final ClickListener arrivalClickListener;
    public final ClickListener departureClickListener;
    /**
     * Bit map: 1, 2 and 64 are the included operator chip, amenities and transportation bindings.
     * 4, 8, 16, 32 and 128 are the start station, departure time, content, arrival time and end
     * station texts. 256 is setVariable and 512 is invalidateAll. The starting value of -1 is
     * replaced by 512 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // The slot number picks the handler, and each handler sets its bit only for field id 0.
        // Cases 0, 1 and 6 are the included bindings, and the other cases are observable texts.
        // Each cast throws ClassCastException if a slot holds an object of another type.
        switch (localFieldId) {
            case 0: {
                OperatorChipBottomSheetBinding chipBinding2 = (OperatorChipBottomSheetBinding) object;
                return onChangeOperatorChipView(fieldId);
            }
            case 1: {
                ChipGroupBinding chipGroupBinding = (ChipGroupBinding) object;
                return onChangeAmenitiesView(fieldId);
            }
            case 2: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) object;
                return onChangeModelStartStationDescription(fieldId);
            }
            case 3: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) object;
                return onChangeModelDepartureTimeDescription(fieldId);
            }
            case 4: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) object;
                return onChangeModelContentDescription(fieldId);
            }
            case 5: {
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) object;
                return onChangeModelArrivalTimeDescription(fieldId);
            }
            case 6: {
                DividerItemBinding dividerItemBinding = (DividerItemBinding) object;
                return onChangeTransportationView(fieldId);
            }
            case 7: {
                // end station description
                androidx.databinding.ObservableField observable = (androidx.databinding.ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(Object object) {
        // Any object that is not a LegUiModel throws ClassCastException here. Bit 256 makes the
        // next pass re-read every model value and re-register every observable text. It does not
        // reset the click listeners, which need bit 512.
        model = (LegUiModel) object;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }

    @Override
    public final void onItemClick(View view, int id) {
        LegUiModel legUiModel;
        // Ids other than 1 and 2 do nothing, and so does a null model. Each branch first tracks a
        // TypedTrackingEvent for its station type. It then wraps a ShowStationLocation for that
        // station in a ConsumableEvent and sets it as the state's value.
        if (id != 1) {
            if (id == 2 && (legUiModel = this.model) != null) {
                StationType stationType = StationType.ARRIVAL_STATION;
                legUiModel.getAnalytics().track(new TypedTrackingEvent(stationType));
                legUiModel.getState().setValue(new ConsumableEvent(new ShowStationLocation(legUiModel.getArrival(), stationType)));
                return;
            }
            return;
        }
        LegUiModel legUiModel2 = this.model;
        if (legUiModel2 != null) {
            StationType stationType2 = StationType.DEPARTURE_STATION;
            legUiModel2.getAnalytics().track(new TypedTrackingEvent(stationType2));
            legUiModel2.getState().setValue(new ConsumableEvent(new ShowStationLocation(legUiModel2.getDeparture(), stationType2)));
        }
    }

    static {
        // Slot 0 (the content layout) contains the amenities include stored in slot 12. Slot 4
        // (the chips layout) contains the transportation and operator chip includes in slots 10
        // and 11. These indices match the casts in the private constructor.
        includedLayouts.setIncludes(0, new int[]{12}, new int[]{LayoutResources.view_leg_amenities}, new String[]{"view_leg_amenities"});
        includedLayouts.setIncludes(4, new int[]{10, 11}, new int[]{LayoutResources.view_leg_transportation_type, LayoutResources.view_operator_chip_bottom_sheet}, new String[]{"view_leg_transportation_type", "view_operator_chip_bottom_sheet"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // These six views are found by id into slots 13 to 18 but are not passed on to the
        // superclass.
        sparseIntArray.put(IdResources.vtdbsl_circle_start, 13);
        sparseIntArray.put(IdResources.vtdbsl_circle_connection_start, 14);
        sparseIntArray.put(IdResources.vtdbsl_circle_connection_bottom, 15);
        sparseIntArray.put(IdResources.vtdbsl_circle_end, 16);
        sparseIntArray.put(IdResources.vtdbsl_barrier_time, 17);
        sparseIntArray.put(IdResources.vtdbsl_space, 18);
    }

    public LegDetailsBindingImpl(View view) {
        // mapBindings walks the inflated tree once and returns an array of 19 entries, indexed by
        // the slot numbers above.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 19, includedLayouts, VIEWS_WITH_IDS));
    }

    private LegDetailsBindingImpl(View view, Object[] bindings) {
        // Array positions fill the superclass parameters in order. For example, bindings[9]
        // becomes departureView, bindings[6] becomes arrivalView and bindings[1] becomes
        // notesView.
        super(null, view, (ChipGroupBinding) bindings[12], (TextView) bindings[9], (ConstraintLayout) bindings[0], (TextView) bindings[6], (FlexboxLayout) bindings[4], (ExpandableListView) bindings[5], (DividerItemBinding) bindings[10], (OperatorChipBottomSheetBinding) bindings[11], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[1]);
        // Links each included binding back to this one. A null entry is skipped.
        ChipGroupBinding chipGroupBinding = this.amenitiesView;
        if (chipGroupBinding != null) {
            chipGroupBinding.containingBinding = this;
        }
        // Clears the tags that the layout used for slot mapping, now that the views are held in
        // fields.
        this.departureView.setTag(null);
        this.contentLayout.setTag(null);
        this.arrivalView.setTag(null);
        this.chipsLayout.setTag(null);
        this.operatorList.setTag(null);
        DividerItemBinding itemBinding = this.transportationView;
        if (itemBinding != null) {
            itemBinding.containingBinding = this;
        }
        OperatorChipBottomSheetBinding chipBinding2 = this.operatorChipView;
        if (chipBinding2 != null) {
            chipBinding2.containingBinding = this;
        }
        this.stationNameView.setTag(null);
        this.timeView.setTag(null);
        this.durationView.setTag(null);
        this.platformView.setTag(null);
        this.notesView.setTag(null);
        // Attaches this binding to the root view so the library can look it up from that view
        // later.
        setRootTag(view);
        this.arrivalClickListener = new ClickListener(1, 4, this);
        this.departureClickListener = new ClickListener(2, 4, this);
        // Sets bit 512 and invalidates the children, so the first pass binds everything and
        // installs the click listeners.
        invalidateAll();
    }

    /**
     * Each onChange handler below marks its own bit (here 32) only for field id 0, the
     * whole-object change, and reports any other field id as unhandled.
     */
    public final boolean onChangeModelArrivalTimeDescription(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeModelStartStationDescription(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeModelDepartureTimeDescription(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeModelContentDescription(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeAmenitiesView(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeTransportationView(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeOperatorChipView(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reads and clears the bits in one locked step, so changes made during this pass set
            // new bits for the next one.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LegUiModel legUiModel = this.model;
        BrandItemState brand;
        CharSequence timeEnd;
        String stationArrivalName;
        boolean showEnd;
        CharSequence duration;
        String stationDepartureName;
        CharSequence timeStart;
        LegTransportationTypeUiModel transportType;
        AmenitiesUiModelMapper segment;
        boolean showStart;
        boolean hasIntermediateStops;
        String arrivalStationDescription;
        String departureStationDescription;
        String startStationText;
        String departureTimeText;
        String contentText;
        String arrivalTimeText;
        String endStationText;
        // 956 is the union of 4, 8, 16, 32, 128, 256 and 512. A change that sets only a child
        // binding's bit 1, 2 or 64 therefore skips all model work and only reaches the child
        // flushes at the end.
        if ((dirty & 956) != 0) {
            // 768 is 256 | 512, so plain values are re-read only for a new model or a full rebind.
            if ((dirty & 768) != 0) {
                IntermediateStopsUiModel intermediateStopsUiModel;
                // With a null model every value becomes null or false, and the writes below pass
                // those on to the views and children.
                if (legUiModel != null) {
                    brand = legUiModel.getJourneyInfo();
                    timeEnd = legUiModel.getTimeEnd();
                    stationArrivalName = legUiModel.getStationArrivalName();
                    showEnd = legUiModel.getShowEnd();
                    intermediateStopsUiModel = legUiModel.getExpandInfo();
                    duration = legUiModel.getDuration();
                    stationDepartureName = legUiModel.getStationDepartureName();
                    timeStart = legUiModel.getTimeStart();
                    transportType = legUiModel.getTransportType();
                    segment = legUiModel.getSegment();
                    showStart = legUiModel.getShowStart();
                } else {
                    brand = null;
                    timeEnd = null;
                    stationArrivalName = null;
                    showEnd = false;
                    intermediateStopsUiModel = null;
                    duration = null;
                    stationDepartureName = null;
                    timeStart = null;
                    transportType = null;
                    segment = null;
                    showStart = false;
                }
                if (stationArrivalName != null) {
                    // The localized location string is appended with no separator. It is looked up
                    // through departureView's resources, and the result becomes departureView's
                    // content description.
                    arrivalStationDescription = stationArrivalName.concat(this.departureView.getResources().getString(StringResources.accessibility_location));
                } else {
                    arrivalStationDescription = null;
                }
                hasIntermediateStops = false;
                // A missing expand info counts as no intermediate stops.
                if (intermediateStopsUiModel != null) {
                    hasIntermediateStops = intermediateStopsUiModel.getHasIntermediateStops();
                }
                if (stationDepartureName != null) {
                    departureStationDescription = stationDepartureName.concat(this.durationView.getResources().getString(StringResources.accessibility_location));
                } else {
                    departureStationDescription = null;
                }
            } else {
                brand = null;
                timeEnd = null;
                stationArrivalName = null;
                showEnd = false;
                duration = null;
                stationDepartureName = null;
                timeStart = null;
                transportType = null;
                segment = null;
                showStart = false;
                hasIntermediateStops = false;
                arrivalStationDescription = null;
                departureStationDescription = null;
            }
            // Each mask below is 768 plus one text bit, for example 772 = 768 | 4.
            // updateRegistration moves slot 2's listener to the new observable, or drops it when
            // the observable is null, and that registration is what lets bit 4 fire later.
            if ((dirty & 772) != 0) {
                AccessibilityTextProvider startStationDescription;
                if (legUiModel != null) {
                    startStationDescription = legUiModel.startStationDescription;
                } else {
                    startStationDescription = null;
                }
                updateRegistration(2, startStationDescription);
                if (startStationDescription != null) {
                    startStationText = startStationDescription.get();
                } else {
                    startStationText = null;
                }
            } else {
                startStationText = null;
            }
            if ((dirty & 776) != 0) {
                AccessibilityTextProvider departureTimeDescription;
                if (legUiModel != null) {
                    departureTimeDescription = legUiModel.departureTimeDescription;
                } else {
                    departureTimeDescription = null;
                }
                updateRegistration(3, departureTimeDescription);
                if (departureTimeDescription != null) {
                    departureTimeText = departureTimeDescription.get();
                } else {
                    departureTimeText = null;
                }
            } else {
                departureTimeText = null;
            }
            if ((dirty & 784) != 0) {
                LegContentDescription contentDescription;
                if (legUiModel != null) {
                    contentDescription = legUiModel.contentDescription;
                } else {
                    contentDescription = null;
                }
                // contentDescription is a LegContentDescription but follows the same slot-and-bit
                // pattern, with slot 4 and bit 16.
                updateRegistration(4, contentDescription);
                if (contentDescription != null) {
                    contentText = contentDescription.get();
                } else {
                    contentText = null;
                }
            } else {
                contentText = null;
            }
            if ((dirty & 800) != 0) {
                AccessibilityTextProvider arrivalTimeDescription;
                if (legUiModel != null) {
                    arrivalTimeDescription = legUiModel.arrivalTimeDescription;
                } else {
                    arrivalTimeDescription = null;
                }
                updateRegistration(5, arrivalTimeDescription);
                if (arrivalTimeDescription != null) {
                    arrivalTimeText = arrivalTimeDescription.get();
                } else {
                    arrivalTimeText = null;
                }
            } else {
                arrivalTimeText = null;
            }
            if ((dirty & 896) != 0) {
                AccessibilityTextProvider endStationDescription;
                if (legUiModel != null) {
                    endStationDescription = legUiModel.endStationDescription;
                } else {
                    endStationDescription = null;
                }
                // The end station text uses slot 7 and bit 128, which onFieldChange handles inline
                // in case 7.
                updateRegistration(7, endStationDescription);
                if (endStationDescription != null) {
                    endStationText = endStationDescription.get();
                } else {
                    endStationText = null;
                }
            } else {
                endStationText = null;
            }
        } else {
            brand = null;
            timeEnd = null;
            stationArrivalName = null;
            showEnd = false;
            duration = null;
            stationDepartureName = null;
            timeStart = null;
            transportType = null;
            segment = null;
            showStart = false;
            hasIntermediateStops = false;
            arrivalStationDescription = null;
            departureStationDescription = null;
            startStationText = null;
            departureTimeText = null;
            contentText = null;
            arrivalTimeText = null;
            endStationText = null;
        }
        // Values go to views by field. stationNameView shows the arrival station name, timeView
        // the departure station name, arrivalView the duration, platformView the end time and
        // notesView the start time.
        if ((dirty & 768) != 0) {
            this.amenitiesView.setViewModel(segment);
            UiHelpers.setVisibleOrGone(this.departureView, showStart);
            TripUtils.setTextIfChanged(this.arrivalView, duration);
            UiHelpers.setVisibleOrGone(this.operatorList, hasIntermediateStops);
            this.transportationView.setModel(transportType);
            this.operatorChipView.setViewModel(brand);
            TripUtils.setTextIfChanged(this.stationNameView, stationArrivalName);
            TripUtils.setTextIfChanged(this.timeView, stationDepartureName);
            UiHelpers.setVisibleOrGone(this.durationView, showEnd);
            TripUtils.setTextIfChanged(this.platformView, timeEnd);
            TripUtils.setTextIfChanged(this.notesView, timeStart);
            // Content descriptions are set only while androidx.databinding.ViewDataBinding.SDK_INT is at least 4, here and in each
            // block below.
            if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
                this.departureView.setContentDescription(arrivalStationDescription);
                this.durationView.setContentDescription(departureStationDescription);
            }
        }
        // Bit 512 alone gates the listeners, because they do not depend on the model, so only
        // invalidateAll reattaches them. departureView gets id 2 (arrival) and durationView gets
        // id 1 (departure).
        if ((dirty & 512) != 0) {
            this.departureView.setOnClickListener(this.departureClickListener);
            this.durationView.setOnClickListener(this.arrivalClickListener);
        }
        // Worked case: an arrival time change gives dirty = 32. 32 & 956 is non-zero. 32 & 768 is
        // zero, so no plain value is written. 32 & 800 is non-zero, so slot 5 is re-read and only
        // platformView's description is set.
        if ((dirty & 784) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.contentLayout.setContentDescription(contentText);
        }
        if ((dirty & 896) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.stationNameView.setContentDescription(endStationText);
        }
        if ((dirty & 772) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.timeView.setContentDescription(startStationText);
        }
        if ((dirty & 800) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.platformView.setContentDescription(arrivalTimeText);
        }
        if ((dirty & 776) != 0 && androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            this.notesView.setContentDescription(departureTimeText);
        }
        // Children are flushed on every pass, so a change that set only bit 1, 2 or 64 still
        // rebinds the affected child here.
        this.transportationView.executePendingBindings();
        this.operatorChipView.executePendingBindings();
        this.amenitiesView.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in any included child also counts as pending for this binding.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.transportationView.hasPendingBindings()) {
            return true;
        }
        if (this.operatorChipView.hasPendingBindings()) {
            return true;
        }
        if (this.amenitiesView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 512, which passes every mask in executeBindings.
            // Each child is invalidated too, so it rebinds fully when flushed.
            this.dirtyFlags = 512L;
        }
        this.transportationView.invalidateAll();
        this.operatorChipView.invalidateAll();
        this.amenitiesView.invalidateAll();
        requestRebind();
    }
}
