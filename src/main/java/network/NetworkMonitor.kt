/*
 * Holds the connectivity state that NetworkCallbackImpl reads and writes: the system
 * ConnectivityManager, the last reported capabilities and the registered callback. The companion's
 * resumeWithTransport maps capabilities to a TransportType value and completes a pending
 * continuation with it.
 */
package network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlin.coroutines.resume
import permissions.PermissionsManager
import kotlinx.coroutines.CancellableContinuation

public class NetworkMonitor(
  private val application: Application,
  permissionsManager: PermissionsManager,
) : NetworkObserver {
  public companion object {
    private val TAG: String = ConnectivityManager::class.java.canonicalName ?: "ConnectivityManager"

    // Resumes with the first matching transport's value while the continuation is active;
    // returns null when it is no longer active.
    public fun resumeWithTransport(
      owner: NetworkMonitor,
      capabilities: NetworkCapabilities,
      continuation: CancellableContinuation<Any?>,
    ): Unit? {
      // Capability changes can arrive repeatedly, and resuming an already completed continuation
      // throws, so only the first call while it is active resumes it.
      if (continuation.isActive) {
        continuation.resume(
            value = when {
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ->
                  TransportType.BLUETOOTH.value
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                  TransportType.CELLULAR.value
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                  TransportType.ETHERNET.value
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) ->
                  TransportType.LOWPAN.value
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB) ->
                  TransportType.USB.value
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ->
                  TransportType.VPN.value
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                  TransportType.WIFI.value
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ->
                  TransportType.WIFI_AWARE.value
              else -> null
            },
        )
        return Unit
      }
      return null
    }
  }

  /**
   * This is looked up once, at construction, from the application.
   */
  public val connectivityManager: ConnectivityManager =
      application.getSystemService(
          Context.CONNECTIVITY_SERVICE,
      ) as ConnectivityManager

  /**
   * NetworkCallbackImpl writes this on each capability change; it stays null until the first
   * change.
   */
  public var capabilities: NetworkCapabilities? = null

  /**
   * Callbacks unregister whatever instance this holds when the network is lost or unavailable.
   */
  public var callback: NetworkCallbackImpl? = null
}
