// Stands in for the Datadog Android SDK's system and network info providers (no registry serves the SDK),
// under the name the sources give them: the latest snapshot of each. app.mapping.PaymentConfigAdapter is the
// no-op one; only the members it implements.
package Y6

import device.DeviceNetworkInfo

interface ConfigDefaults {
    /** The latest system info. */
    fun createDefaultConfig(): J6.ConnectivityInfo

    /** The latest network info. */
    fun createDefaultSnapshot(): DeviceNetworkInfo
}
