/*
 * Lookup table that turns a MainActivity.TabPosition ordinal into a case number: BOOKING 1,
 * MYTICKETS 2, STATIONS 3, MORE 4, and any other constant 0. Each write is guarded against
 * NoSuchFieldError, so a missing constant leaves its slot at 0.
 */
package de.braberio.activity;

public abstract class MainTabSwitchMap {
    public static final int[] $SwitchMap$de$braberio$activity$MainActivity$TabPosition;

    static {
        int[] ordinals = new int[MainActivity.TabPosition.values().length];
        // The field gets the array before it is filled; the local and the field refer to the same
        // array, so writes through either name land in it.
        $SwitchMap$de$braberio$activity$MainActivity$TabPosition = ordinals;
        try {
            ordinals[MainActivity.TabPosition.TAB_POSITION_BOOKING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$de$braberio$activity$MainActivity$TabPosition[MainActivity.TabPosition.TAB_POSITION_MYTICKETS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$de$braberio$activity$MainActivity$TabPosition[MainActivity.TabPosition.TAB_POSITION_STATIONS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$de$braberio$activity$MainActivity$TabPosition[MainActivity.TabPosition.TAB_POSITION_MORE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
