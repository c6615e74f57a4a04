package app.booking2;

import app.passenger.PassengerApi;
import app.passenger.PassengerMapper;
import app.passenger.PassengerRepository;
import app.search.SearchRepository;

import i3.F_2;

/**
 * Holds the same collaborators as SearchDependencies plus workManager; every field is final and
 * assigned only here.
 */
public final class UseCaseDependencies {
    public final F_2 workManager;
    public final PassengerApi passengerApi;
    public final PassengerRepository passengerRepository;
    public final SearchRepository searchRepository;
    public final PassengerMapper passengerMapper;

    public UseCaseDependencies(F_2 workManager, PassengerApi passengerApi, PassengerRepository passengerRepository, SearchRepository searchRepository, PassengerMapper passengerMapper) {
        this.workManager = workManager;
        this.passengerApi = passengerApi;
        this.passengerRepository = passengerRepository;
        this.searchRepository = searchRepository;
        this.passengerMapper = passengerMapper;
    }
}
