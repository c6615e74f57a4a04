/*
 * Holds four injected collaborators, each assigned once in the constructor.
 */
package app.payment2;

import app.di4.RemoteApi;
import app.di4.Marker;
import app.di4.Listener;

import retrofit2.Converter;

/**
 * Field names do not follow the types: api holds the Converter.Factory, store the Marker, cache
 * the Listener and service the RemoteApi.
 */
public final class CardDependencies {
    public final Converter.Factory api;
    public final Listener cache;
    public final RemoteApi service;
    public final Marker store;

    public CardDependencies(RemoteApi remoteApi, Marker marker, Converter.Factory converterFactory, Listener listener) {
        this.service = remoteApi;
        this.store = marker;
        this.api = converterFactory;
        this.cache = listener;
    }
}
