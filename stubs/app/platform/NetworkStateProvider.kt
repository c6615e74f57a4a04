// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package app.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.yc.TalsanoStorage

/** Tells the survey sync whether the device is online, and its observers when that changes. */
class NetworkStateProvider(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val state = TalsanoStorage.StateHolder(isConnected())

    init {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = state.update(true)
            override fun onLost(network: Network) = state.update(isConnected())
        })
    }

    fun isConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    fun stateObservable(): TalsanoStorage.StateHolder<Boolean> = state
}
