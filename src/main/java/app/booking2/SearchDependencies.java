/*
 * Groups four collaborators, a RemoteApi, a Marker, a Retrofit converter factory and a Listener,
 * into one holder whose public final fields are set once in the constructor and never reassigned.
 */
package app.booking2;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import retrofit2.Converter;

public final class SearchDependencies {
    public final RemoteApi passengerApi;
    public final Marker passengerRepository;
    public final Converter.Factory searchRepository;
    public final Listener passengerMapper;

    public SearchDependencies(RemoteApi passengerApi, Marker passengerRepository, Converter.Factory searchRepository, Listener passengerMapper) {
        this.passengerApi = passengerApi;
        this.passengerRepository = passengerRepository;
        this.searchRepository = searchRepository;
        this.passengerMapper = passengerMapper;
    }
}
