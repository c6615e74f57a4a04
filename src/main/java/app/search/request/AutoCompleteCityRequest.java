package app.search.request;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.requests.ErrorMappedRequest;

import retrofit2.Converter;

import de.braberio.network.entity.search.RemoteAutoCompleteCity;

/**
 * Request for the cities whose names match what the user typed, at most limit of them, for the
 * session's departure city (null when the departure is being picked). The response is parsed as an
 * array of RemoteAutoCompleteCity.
 */
public final class AutoCompleteCityRequest extends ErrorMappedRequest {
    public final String query;
    public final String sessionId;
    public final int limit;
    public final String language;
    public final String locale;
    public final RemoteApi api;

    public AutoCompleteCityRequest(String query, String sessionId, int limit, String language, String locale, RemoteApi api, Marker marker, Converter.Factory converterFactory, Listener listener) {
        super(RemoteAutoCompleteCity[].class, marker, converterFactory, listener, 0);
        this.query = query;
        this.sessionId = sessionId;
        this.limit = limit;
        this.language = language;
        this.locale = locale;
        this.api = api;
    }
}
