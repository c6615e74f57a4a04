// Stands in for Firebase Messaging's client to Google Play services (no registry serves Firebase at the
// versions tried), under the obfuscated name the sources give it: [c] the RPC channel, with the app's
// context and the installed Play services' metadata (app.util.mappers.ModelMappers.setProxyRetention).
package com.google.firebase.messaging

import android.content.Context

class r_2(@JvmField val c: RpcChannel)

class RpcChannel(@JvmField val context: Context, @JvmField val metadata: PlayServicesMetadata)

/** The installed Google Play services app as the RPC channel sees it. */
class PlayServicesMetadata(private val context: Context) {
    /** Play services' version code; 0 when it is not installed. */
    fun versionCode(): Int = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode
    } catch (e: Exception) {
        0
    }
}
