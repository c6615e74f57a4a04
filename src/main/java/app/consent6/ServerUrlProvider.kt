/*
 * Returns domains.b when domains.a() is true; otherwise it returns one of two fixed hosts,
 * depending on whether the network mode is WORLD.
 */
package app.consent6

import com.usercentrics.sdk.UsercentricsDomains
import settings.NetworkMode

class ServerUrlProvider(
    @JvmField val networkMode: NetworkMode,
    @JvmField val domains: UsercentricsDomains
) {

    fun getBaseUrl(): String {
        // The domains check comes first, so it wins over any network mode.
        return when {
            domains.a() -> domains.b
            networkMode == NetworkMode.WORLD -> "https://api.usercentrics.eu"
            else -> "https://config.eu.usercentrics.eu"
        }
    }
}
