package app.di4

import android.content.Context
import android.net.ConnectivityManager

/**
 * The connection checker handed to requests (as a Marker): they ask its ConnectivityManager whether
 * a network is connected before they call.
 */
class ConnectivityProvider(context: Context) : Marker {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
