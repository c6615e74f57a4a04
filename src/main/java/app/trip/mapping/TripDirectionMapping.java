package app.trip.mapping;

import trip.TripDirection;

// Maps TripDirection ordinals to the case labels of a switch on that enum.
public abstract class TripDirectionMapping {
    public static final int[] $SwitchMap$trip$TripDirection;

    static {
        int[] map = new int[TripDirection.values().length];
        // If a constant is missing at runtime, its slot stays 0, which matches no case label.
        try {
            map[TripDirection.OUTBOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TripDirection.RETURN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$trip$TripDirection = map;
    }
}
