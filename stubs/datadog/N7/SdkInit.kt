// Stands in for the Datadog Android SDK's "SDK initialized" RUM event (its class N7.v_2), which no
// registry serves.
package N7

data class v_2(val isAppInForeground: Boolean)

/** The RUM monitor's keep-alive event (its RumRawEvent.KeepAlive): it keeps the session open and is not written. */
class TriggerEvent
