package app.configuration;

import retrofit2.Converter;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;

public final class ConfigurationDependencies {
    public final RemoteApi config;
    public final Marker cache;
    public final Converter.Factory clock;
    public final Listener logger;

    /**
     * Arguments map to fields in order: remoteApi to config, cache to cache, defaultClock to
     * clock, logger2 to logger.
     */
    public ConfigurationDependencies(RemoteApi remoteApi,
                              Marker cache, Converter.Factory defaultClock, Listener logger2) {
        this.config = remoteApi;
        this.cache = cache;
        this.clock = defaultClock;
        this.logger = logger2;
    }
}
