/*
 * Declares a flag type whose static instance holds the key "android_enable_geofencing" in
 * FeatureFlag2.key.
 */
package app.featureflag;

public final class EnableGeofencing extends FeatureFlag2 {
    public static final EnableGeofencing ENABLE_GEOFENCING = new EnableGeofencing("android_enable_geofencing");

    public EnableGeofencing(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EnableGeofencing);
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with equals, which compares classes and never keys.
        return 1737067510;
    }

    @Override
    public final String toString() {
        return "EnableGeofencing";
    }
}
