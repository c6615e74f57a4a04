/*
 * Provides one shared, stateless instance through INSTANCE, created when the class loads.
 */
package app.realtime.trip;

public final class RtiDefaults {
    public static final RtiDefaults INSTANCE = new RtiDefaults();
}
