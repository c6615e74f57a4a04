/*
 * Declares a flag type with one static instance keyed
 * "android_station_handout_supported_stop_list"; the key says list where the class says stops.
 */
package app.featureflag;

public final class StationHandoutSupportedStops extends FeatureFlag2 {
    public static final StationHandoutSupportedStops STATION_HANDOUT_SUPPORTED_STOPS = new StationHandoutSupportedStops("android_station_handout_supported_stop_list");

    public StationHandoutSupportedStops(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches by class only, consistent with the fixed hashCode.
        return this == obj || (obj instanceof StationHandoutSupportedStops);
    }

    @Override
    public final int hashCode() {
        return -560765180;
    }

    @Override
    public final String toString() {
        return "StationHandoutSupportedStops";
    }
}
