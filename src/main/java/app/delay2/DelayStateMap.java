/*
 * Builds a table once, indexed by DelayStatus ordinal. HAS_DELAY gives 1, and every other constant
 * stays at the array default 0.
 */
package app.delay2;

import app.timetable.DelayStatus;

// Ordinal-to-case lookup table for switch statements over DelayStatus.
public abstract class DelayStateMap {
    public static final int[] $SwitchMap$delay$DelayStatus;

    static {
        int[] statusMap = new int[DelayStatus.values().length];
        try {
            statusMap[DelayStatus.HAS_DELAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$delay$DelayStatus = statusMap;
    }
}
