// Stands in for the Braintree SDK's device metadata (the SDK version the sources were built with is
// not served): the app and device facts that MultiActionHolder.buildDeviceInfo gathers for its
// analytics.
package device

class DeviceInfo(@JvmField val version: Int) {
    var appVersion: String? = null
    var appName: String? = null
    var merchantId: String? = null
    var environment: String? = null
    var integration: String? = null
    var channel: String? = null
    var packageName: String? = null
    var apiLevel: String? = null
    var braintreeVersion: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var isEmulator: Boolean = false
}
