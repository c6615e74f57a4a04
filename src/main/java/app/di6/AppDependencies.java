/*
 * Immutable holder for five collaborators passed in once: a RemoteApi, a Marker, a Retrofit
 * Converter.Factory, a Listener and a CartResultMapper.
 */
package app.di6;

import app.cart2.CartResultMapper;

import retrofit2.Converter;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;

public final class AppDependencies {
    public final RemoteApi store;
    public final Marker cache;
    public final Converter.Factory client;
    public final Listener logger;
    /**
     * The field named clock holds the CartResultMapper passed as the last constructor argument.
     */
    public final CartResultMapper clock;

    public AppDependencies(RemoteApi remoteApi, Marker marker, Converter.Factory converterFactory, Listener listener, CartResultMapper cartResultMapper) {
        this.store = remoteApi;
        this.cache = marker;
        this.client = converterFactory;
        this.logger = listener;
        this.clock = cartResultMapper;
    }
}
