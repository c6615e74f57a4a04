/*
 * Describes a source of device and session details: eight string getters and one returning a
 * DeviceConfig.
 */
package systeminfo;

import config.DeviceConfig;

public interface BatteryInfoSource {
    String getDeviceName();

    String getLocale();

    String getRegion();

    String getCarrier();

    String getTimeZone();

    String getVersion();

    String getProductId();

    String getSessionId();

    DeviceConfig getConfig();
}
