/*
 * Groups the remote API client, Marker, converter factory and Listener as public final fields,
 * which the constructor sets once with no null checks.
 */
package app.search2;

import retrofit2.Converter;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;

public final class SearchRequestDependencies {

    public final RemoteApi client;
    public final Marker tokens;
    public final Converter.Factory locale;
    public final Listener settings;

    public SearchRequestDependencies(RemoteApi remote, Marker tokens, Converter.Factory locale, Listener listener) {
        this.client = remote;
        this.tokens = tokens;
        this.locale = locale;
        this.settings = listener;
    }

}
