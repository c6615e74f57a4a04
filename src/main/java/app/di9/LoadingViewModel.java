/*
 * Builds one stop-list view model for each leg of a parcelled trip and publishes the whole list as
 * a single ConsumableEvent through LiveData. initialize writes the event to stateSource.
 * getTransferEvents returns the same object, because the constructor assigns stateSource to state.
 * Every StopListViewModel gets its preference, repository and mapper from the shared
 * JourneyDependencies.
 */
package app.di9;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.delay.ParcelableTripInfo;
import app.delay.ParcelableTripLeg;
import app.event.ConsumableEvent;
import app.resource.ids.PluralStringFormatter;
import app.station.JourneyDependencies;
import app.station.StopListViewModel;

import java.util.ArrayList;
import java.util.List;

public final class LoadingViewModel extends ViewModel {
    public boolean loading;
    public final JourneyDependencies journeyDependencies;
    public final PluralStringFormatter stringFormatter;
    public final MutableLiveData stateSource;
    public final MutableLiveData state;
    public final ObservableBoolean flag;
    public final ObservableField layoutState;

    public LoadingViewModel(JourneyDependencies repository, PluralStringFormatter repository3) {
        this.journeyDependencies = repository;
        this.stringFormatter = repository3;

        stateSource = new MutableLiveData();
        // Both fields point to one object, so observers of state see every value set on
        // stateSource.
        state = stateSource;
        flag = new ObservableBoolean(false);
        layoutState = new ObservableField("");
    }

    /**
     * Publishes the trip's stop lists, one per leg; showFromStop keeps every stop of a leg rather
     * than only its ends.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(ParcelableTripInfo tripInfo, boolean showFromStop) {
        ArrayList legs = new ArrayList();
        for (ParcelableTripLeg leg : tripInfo.getLegs()) {
            // Legs are wrapped in trip order, so the list index matches the leg index. A trip with
            // no legs publishes an empty list.
            legs.add(new StopListViewModel(journeyDependencies.intPreference, journeyDependencies.repository,
                    journeyDependencies.mapper, leg, showFromStop));
        }
        // LiveData.setValue must run on the main thread. Each call replaces the event published
        // before it.
        stateSource.setValue(new ConsumableEvent(legs));
    }

    /** The stop lists published by initialize, each once. */
    @SuppressWarnings("unchecked")
    public final LiveData<ConsumableEvent<List<Object>>> getTransferEvents() {
        // The raw cast only changes the generic view, and the object is still stateSource.
        return (LiveData) state;
    }
}
