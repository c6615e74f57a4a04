/*
 * Declares a flag type with one public static instance keyed "android_enable_trip_sharing" in
 * FeatureFlag2.key.
 */
package app.featureflag;

public final class EnableTripSharing extends FeatureFlag2 {
    public static final EnableTripSharing ENABLE_TRIP_SHARING = new EnableTripSharing("android_enable_trip_sharing");

    public EnableTripSharing(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances are equal, whatever key each was built with.
        return this == obj || (obj instanceof EnableTripSharing);
    }

    @Override
    public final int hashCode() {
        return 1403749470;
    }

    @Override
    public final String toString() {
        return "EnableTripSharing";
    }
}
