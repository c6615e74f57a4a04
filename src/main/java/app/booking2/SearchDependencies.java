package app.booking2;

import app.passenger.PassengerApi;
import app.passenger.PassengerMapper;
import app.passenger.PassengerRepository;
import app.search.SearchRepository;

/**
 * Immutable bundle of the four data sources and mapper a search step needs; each field is assigned
 * once.
 */
public final class SearchDependencies {
    public final PassengerApi passengerApi;
    public final PassengerRepository passengerRepository;
    public final SearchRepository searchRepository;
    public final PassengerMapper passengerMapper;

    public SearchDependencies(PassengerApi passengerApi, PassengerRepository passengerRepository, SearchRepository searchRepository, PassengerMapper passengerMapper) {
        this.passengerApi = passengerApi;
        this.passengerRepository = passengerRepository;
        this.searchRepository = searchRepository;
        this.passengerMapper = passengerMapper;
    }
}
