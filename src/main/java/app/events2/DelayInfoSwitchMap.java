/*
 * Builds, once at class load, a table from each TrackingUnavailableReason ordinal to a case number
 * from 1 to 4 for switch statements. Each entry is guarded by catching NoSuchFieldError, so a
 * missing constant leaves its slot at 0 and class initialization still succeeds.
 */
package app.events2;

import app.trip.TrackingUnavailableReason;

public abstract class DelayInfoSwitchMap {
    public static final int[] $SwitchMap$tracking$TrackingStatus;

    static {
        int[] map = new int[TrackingUnavailableReason.values().length];
        try {
            map[TrackingUnavailableReason.MISSING_DELAY_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackingUnavailableReason.TRACKING_UNAVAILABLE_BEFORE_DEPARTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackingUnavailableReason.TRACKING_UNAVAILABLE_DURING_TRIP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackingUnavailableReason.TRIP_ENDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tracking$TrackingStatus = map;
    }
}
