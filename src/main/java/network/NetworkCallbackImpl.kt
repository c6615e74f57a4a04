/*
 * Completes one suspended continuation with the transport of the network: a capability change
 * records the capabilities on the owning NetworkMonitor and resumes with the matching transport
 * value, while unavailability resumes with null.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

public class NetworkCallbackImpl(
  private val owner: NetworkMonitor,
  private val continuation: CancellableContinuation<Any?>,
): ConnectivityManager.NetworkCallback() {
  override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
    System.currentTimeMillis()
    // This is stored before the isActive check, so the owner keeps the latest capabilities even
    // after the continuation has completed.
    owner.capabilities = networkCapabilities
    NetworkMonitor.resumeWithTransport(owner, networkCapabilities, continuation)
  }

  override fun onLost(network: Network) {
    // Unregisters whichever callback the owner has recorded; nothing happens when none is
    // recorded.
    owner.callback?.let { registeredCallback: NetworkCallbackImpl ->
      owner.connectivityManager.unregisterNetworkCallback(registeredCallback)
    }
    super.onLost(network)
  }

  override fun onUnavailable() {
    owner.callback?.let { registeredCallback: NetworkCallbackImpl ->
      owner.connectivityManager.unregisterNetworkCallback(registeredCallback)
    }

    // Guarded by isActive in the same way as resumeWithTransport; unavailability resumes with null.
    if (continuation.isActive) {
      continuation.resume(value = null)
    }
    super.onUnavailable()
  }
}
