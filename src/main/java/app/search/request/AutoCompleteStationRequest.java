/*
 * Bundles coordinates, query, language and a RemoteApi as final fields, and tells
 * ErrorMappedRequest to expect a RemoteAutoCompleteStation array as the response type.
 */
package app.search.request;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.requests.ErrorMappedRequest;

import retrofit2.Converter;

import de.braberio.network.entity.station.RemoteAutoCompleteStation;

public final class AutoCompleteStationRequest extends ErrorMappedRequest {
    /**
     * Coordinates are primitive doubles, so they cannot be null, unlike query and language.
     */
    public final double latitude;
    public final double longitude;
    public final String query;
    public final String language;
    public final RemoteApi paging;

    public AutoCompleteStationRequest(double latitude, double longitude, String query, String language, RemoteApi paging, Marker marker, Converter.Factory converterFactory, Listener listener) {
        // The marker, converter factory and listener go straight to the superclass; none are kept
        // here.
        super(RemoteAutoCompleteStation[].class, marker, converterFactory, listener, 0);
        this.latitude = latitude;
        this.longitude = longitude;
        this.query = query;
        this.language = language;
        this.paging = paging;
    }
}
