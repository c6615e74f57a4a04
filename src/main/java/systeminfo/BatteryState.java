/*
 * Five battery charging states, with a Companion instance created during class initialization.
 */
package systeminfo;

public enum BatteryState {
    UNKNOWN,
    CHARGING,
    DISCHARGING,
    NOT_CHARGING,
    FULL;

    public static final BatteryStateCompanion Companion;

    static {
        Companion = new BatteryStateCompanion();
    }
}
