/*
 * Immutable value record of device power readings: battery level, whether the battery is full or
 * charging, power save mode, and external power. The no-argument constructor gives level -1 with
 * all flags false. copy$default builds a changed copy, and equals, hashCode and toString each
 * cover all four fields, so instances with equal fields behave alike as map keys.
 */
package systeminfo;

public final class SystemInfo {
    public final boolean batteryFullOrCharging;
    public final int batteryLevel;
    public final boolean powerSaveMode;
    public final boolean onExternalPowerSource;

    public SystemInfo(int batteryLevel, boolean batteryFullOrCharging, boolean powerSaveMode, boolean onExternalPowerSource) {
        this.batteryFullOrCharging = batteryFullOrCharging;
        this.batteryLevel = batteryLevel;
        this.powerSaveMode = powerSaveMode;
        this.onExternalPowerSource = onExternalPowerSource;
    }

    public SystemInfo() {
        this(-1, false, false, false);
    }

    // Each set bit in the mask takes that value from the source instead of the argument.
    public static SystemInfo copy$default(SystemInfo source, boolean batteryFullOrCharging, int batteryLevel, boolean powerSaveMode, boolean onExternalPowerSource, int mask) {
        // Bit 1 keeps the source's batteryFullOrCharging, 2 the level, 4 power save and 8 external
        // power; mask 10 (2+8) takes level and external power from the source and the other two
        // from the arguments.
        if ((mask & 1) != 0) {
            batteryFullOrCharging = source.batteryFullOrCharging;
        }

        if ((mask & 2) != 0) {
            batteryLevel = source.batteryLevel;
        }

        if ((mask & 4) != 0) {
            powerSaveMode = source.powerSaveMode;
        }

        if ((mask & 8) != 0) {
            onExternalPowerSource = source.onExternalPowerSource;
        }

        // Arguments are reordered into the constructor's order, which puts batteryLevel first,
        // unlike this method's parameters.
        return new SystemInfo(batteryLevel, batteryFullOrCharging, powerSaveMode, onExternalPowerSource);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SystemInfo)) {
            return false;
        } else {
            SystemInfo that = (SystemInfo)other;
            if (this.batteryFullOrCharging != that.batteryFullOrCharging) {
                return false;
            } else if (this.batteryLevel != that.batteryLevel) {
                return false;
            } else if (this.powerSaveMode != that.powerSaveMode) {
                return false;
            } else {
                return this.onExternalPowerSource == that.onExternalPowerSource;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false, matching Boolean.hashCode, folded
        // with multiplier 31; the default instance (level -1, all false) gives
        // ((1237*31-1)*31+1237)*31+1237 = 36890090.
        return (((this.batteryFullOrCharging ? 1231 : 1237) * 31 + this.batteryLevel) * 31 + (this.powerSaveMode ? 1231 : 1237)) * 31 + (this.onExternalPowerSource ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SystemInfo(batteryFullOrCharging=" + this.batteryFullOrCharging + ", batteryLevel=" + this.batteryLevel + ", powerSaveMode=" + this.powerSaveMode + ", onExternalPowerSource=" + this.onExternalPowerSource + ")";
    }
}
