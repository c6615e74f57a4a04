/*
 * Declares a flag type with one static instance keyed "android_enable_seat_map" and held in
 * FeatureFlag2.key.
 */
package app.featureflag;

public final class EnableSeatMap extends FeatureFlag2 {
    public static final EnableSeatMap ENABLE_SEAT_MAP = new EnableSeatMap("android_enable_seat_map");

    public EnableSeatMap(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // Class-only equality: instances with different keys are still equal.
        return this == obj || (obj instanceof EnableSeatMap);
    }

    @Override
    public final int hashCode() {
        return -1585306626;
    }

    @Override
    public final String toString() {
        return "EnableSeatMap";
    }
}
