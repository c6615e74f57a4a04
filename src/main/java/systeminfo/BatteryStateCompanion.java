package systeminfo;

/**
 * The companion object of {@link BatteryState}; no caller reads a member of it.
 */
public final class BatteryStateCompanion {
}
