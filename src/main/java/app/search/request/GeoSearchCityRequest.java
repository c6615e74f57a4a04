/*
 * Bundles a location, boxed radius and limit, language, locale and a RemoteApi as final fields,
 * and gives ErrorMappedRequest a RemoteGeoSearchCity array as the expected response type.
 */
package app.search.request;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.requests.ErrorMappedRequest;

import retrofit2.Converter;

import de.braberio.network.entity.geosearch.RemoteGeoSearchCity;

public final class GeoSearchCityRequest extends ErrorMappedRequest {
    public final double latitude;
    public final double longitude;
    /**
     * Radius and limit are boxed Integer, so they may be null, while latitude and longitude are
     * primitives that always hold a number.
     */
    public final Integer radius;
    public final Integer limit;
    public final String language;
    public final String locale;
    public final RemoteApi api;

    public GeoSearchCityRequest(double latitude, double longitude, Integer radius, Integer limit, String language, String locale, RemoteApi api, Marker marker, Converter.Factory converterFactory, Listener listener) {
        // Marker, converter factory and listener are handed to the superclass, not stored here.
        super(RemoteGeoSearchCity[].class, marker, converterFactory, listener, 0);
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.limit = limit;
        this.language = language;
        this.locale = locale;
        this.api = api;
    }
}
