package app.di6;

import app.cart2.CartResultMapper;

import app.converter.ConverterFactory;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;

/**
 * Five collaborators are fixed at construction. Go by the types, not the names: clock holds a
 * CartResultMapper.
 */
public final class AppDependencies {
    public final RemoteApi store;
    public final Marker cache;
    public final ConverterFactory client;
    public final Listener logger;
    public final CartResultMapper clock;

    public AppDependencies(RemoteApi remoteApi, Marker marker, ConverterFactory converterFactory, Listener listener, CartResultMapper cartResultMapper) {
        this.store = remoteApi;
        this.cache = marker;
        this.client = converterFactory;
        this.logger = listener;
        this.clock = cartResultMapper;
    }
}
