/*
 * Converts a ParcelableTripLeg into station rows through StationItemMapper.map and publishes them
 * in a MutableLiveData, exposed through getState. The constructor publishes the first list right
 * away, and submitStops can replace it later. Loading, error, selection and colour observables are
 * held for the view but are not changed here.
 */
package app.station;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.delay.ParcelableTripLeg;

import app.ui.state.Registry;

import app.di9.TimetableDependencies;

import app.resources4.ColorRes;

public final class StopListViewModel extends BaseViewModel {
    public final StationItemMapper preference;
    public final TimetableDependencies mapper;
    public final ParcelableTripLeg stopsSource;
    public final boolean filterArrivals;

    public final MutableLiveData stopsLiveData;
    public final MutableLiveData stops;

    public final ObservableBoolean loadingFlag;
    public final ObservableBoolean errorFlag;
    public final ObservableField selection;

    public final ObservableInt primaryColor;

    public StopListViewModel(StationItemMapper intPreference, Registry repository, TimetableDependencies mapper,
                             ParcelableTripLeg stops, boolean filterArrivals) {
        preference = intPreference;
        this.mapper = mapper;
        stopsSource = stops;
        this.filterArrivals = filterArrivals;
        stopsLiveData = new MutableLiveData();
        // stops is the same object as stopsLiveData, so observers of getState see each value set
        // in submitStops.
        this.stops = stopsLiveData;
        loadingFlag = new ObservableBoolean(false);
        errorFlag = new ObservableBoolean(false);
        selection = new ObservableField();
        primaryColor = new ObservableInt(ColorRes.flix_primary);
        // The leg's stops as station rows, published as the timetable opens.
        submitStops(intPreference.map(stops), filterArrivals);
    }

    /** The published stops, under the name the timetable observes. */
    public final LiveData getState() {
        return stops;
    }

    // Without the flag, intermediate stops are dropped before publishing.
    public final void submitStops(ArrayList stops, boolean filterArrivals) {
        MutableLiveData mutableLiveData = this.stopsLiveData;
        if (!filterArrivals) {
            // A new list is built, so the caller's list is left unchanged.
            ArrayList destination = new ArrayList();
            Iterator iterator = stops.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                // Every element is cast to StationItemUiModel. Anything that is not an
                // IntermediateStationItemUiModel is kept, in its original order.
                if (!((StationItemUiModel) element instanceof IntermediateStationItemUiModel)) {
                    destination.add(element);
                }
            }
            stops = destination;
        }
        // LiveData.setValue must run on the main thread, so this method and the constructor that
        // calls it must too. Example: [departure, intermediate, arrival] with the flag false
        // publishes [departure, arrival]; with the flag true, the list is published unchanged.
        mutableLiveData.setValue(stops);
    }
}
