// Stands in for the device configuration that systeminfo.BatteryInfoSource hands out, a type of an SDK
// that the sources lack; no caller reads a member of it.
package config

class DeviceConfig
