/*
 * Holds the app-wide FlixApp instance and the Serializer, both set once in the constructor and
 * exposed as final public fields.
 */
package app.di8;

import serialization.Serializer;

import de.braberio.app.FlixApp;

/**
 * Global dependencies
 */
public final class AppDependencies {

    public final FlixApp app;

    public final Serializer repository;

    public AppDependencies(FlixApp app, Serializer repository) {
        this.app = app;
        this.repository = repository;
    }
}
