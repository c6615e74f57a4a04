package app.di8;

import serialization.Serializer;

import app.BraberioApplication;

/**
 * Global dependencies
 */
public final class AppDependencies {

    public final BraberioApplication app;

    public final Serializer repository;

    /**
     * Both fields are final, so these references stay fixed for the object's lifetime.
     */
    public AppDependencies(BraberioApplication app, Serializer repository) {
        this.app = app;
        this.repository = repository;
    }
}
