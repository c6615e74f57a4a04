/*
 * Bundles the remote API client, Marker, converter factory, Listener and currency store holder
 * into public final fields, assigned in constructor order without checks.
 */
package app.search2;

import retrofit2.Converter;
import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.di7.CurrencyStoreHolder;

public final class SearchDependencies {

    public final RemoteApi client;
    public final Marker tokens;
    public final Converter.Factory locale;
    public final Listener settings;
    public final CurrencyStoreHolder deviceInfo;

    public SearchDependencies(RemoteApi remote, Marker tokens, Converter.Factory conv, Listener listener, CurrencyStoreHolder holder) {
        this.client = remote;
        this.tokens = tokens;
        this.locale = conv;
        this.settings = listener;
        this.deviceInfo = holder;
    }

}
