package app.checkout4;

import app.di4.RemoteApi;
import app.di4.Marker;
import app.di4.Listener;

import retrofit2.Converter;

import app.config4.BuildConfigWrapper;
import app.config4.AppFlavorResolver;

/**
 * Groups six collaborators for injection. Field names do not match their types, e.g. api holds a
 * Converter.Factory, so wire by type.
 */
public final class SuggestionDependencies {
    public final Converter.Factory api;
    public final Listener cache;
    public final AppFlavorResolver config;
    public final RemoteApi service;
    public final BuildConfigWrapper settings;
    public final Marker store;

    /**
     * Argument order differs from field order.
     */
    public SuggestionDependencies(RemoteApi remoteApi, Marker marker, Converter.Factory converterFactory, Listener listener, BuildConfigWrapper buildConfigWrapper, AppFlavorResolver appFlavorResolver) {
        this.service = remoteApi;
        this.store = marker;
        this.api = converterFactory;
        this.cache = listener;
        this.settings = buildConfigWrapper;
        this.config = appFlavorResolver;
    }
}
