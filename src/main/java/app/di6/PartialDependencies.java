/*
 * Immutable holder for four collaborators: a RemoteApi, a Marker, a Retrofit Converter.Factory and
 * a Listener, which is AppDependencies without the CartResultMapper.
 */
package app.di6;

import retrofit2.Converter;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;

public final class PartialDependencies {
    public final RemoteApi store;
    public final Marker cache;
    public final Converter.Factory client;
    public final Listener logger;

    public PartialDependencies(RemoteApi remoteApi, Marker marker, Converter.Factory converterFactory, Listener listener) {
        this.store = remoteApi;
        this.cache = marker;
        this.client = converterFactory;
        this.logger = listener;
    }
}
