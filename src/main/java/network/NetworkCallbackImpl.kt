package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlin.coroutines.resume
import vt.k_2

public class NetworkCallbackImpl(
  private val owner: NetworkMonitor,
  private val continuation: k_2<Any?>,
): ConnectivityManager.NetworkCallback() {
  /**
   * Capabilities are stored on the owner first, so they are kept even when resumeWithTransport
   * skips resuming.
   */
  override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
    System.currentTimeMillis()
    owner.capabilities = networkCapabilities
    NetworkMonitor.resumeWithTransport(owner, networkCapabilities, continuation)
  }

  /**
   * Unregisters whatever callback the owner holds, which need not be this instance; the
   * continuation is not resumed here.
   */
  override fun onLost(network: Network) {
    owner.callback?.let { registeredCallback: NetworkCallbackImpl ->
      owner.connectivityManager.unregisterNetworkCallback(registeredCallback)
    }
    super.onLost(network)
  }

  override fun onUnavailable() {
    owner.callback?.let { registeredCallback: NetworkCallbackImpl ->
      owner.connectivityManager.unregisterNetworkCallback(registeredCallback)
    }

    // Guarded by w() in the same way as resumeWithTransport; unavailability resumes with null.
    if (continuation.w()) {
      continuation.resume(value = null)
    }
    super.onUnavailable()
  }
}
