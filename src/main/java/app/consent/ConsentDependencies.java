/*
 * Immutable bundle of six collaborators, each set once in the constructor: a RemoteApi, a Marker,
 * a Retrofit Converter.Factory, a Listener, a CurrencyStoreHolder and a CartResultMapper.
 */
package app.consent;

import app.cart2.CartResultMapper;

import retrofit2.Converter;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;

import app.di7.CurrencyStoreHolder;

public final class ConsentDependencies {
    public final RemoteApi store;
    public final Marker cache;
    public final Converter.Factory client;
    public final Listener logger;
    /**
     * Read these fields by type: clock holds the CurrencyStoreHolder and analytics holds the
     * CartResultMapper.
     */
    public final CurrencyStoreHolder clock;
    public final CartResultMapper analytics;

    public ConsentDependencies(RemoteApi remoteApi, Marker marker, Converter.Factory converterFactory, Listener listener, CurrencyStoreHolder currencyStoreHolder, CartResultMapper cartResultMapper) {
        this.store = remoteApi;
        this.cache = marker;
        this.client = converterFactory;
        this.logger = listener;
        this.clock = currencyStoreHolder;
        this.analytics = cartResultMapper;
    }
}
