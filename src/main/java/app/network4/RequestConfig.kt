/*
 * Holds mutable settings for one request to a URI. Context and URI are fixed at construction. The
 * method, versions and timeout start from RequestDefaults, and the other options start as null or
 * false until a caller assigns them.
 */
package app.network4

import android.content.Context
import networking.RequestDefaults
import transport.ResponseHandler
import transport.RetryPolicy
import java.util.EnumSet

class RequestConfig(
    @JvmField val context: Context,
    @JvmField val uri: String
) {
    @JvmField
    var responseHandler: ResponseHandler? = null
    @JvmField
    var httpMethod: HttpMethod = RequestDefaults.defaultHttpMethod
    @JvmField
    var versions: EnumSet<*> = RequestDefaults.defaultVersions
    @JvmField
    var timeoutMillis: Int = RequestDefaults.defaultTimeoutMillis
    @JvmField
    var retryPolicy: RetryPolicy? = null
    @JvmField
    var tag: String? = null
    @JvmField
    var cacheEnabled: Boolean = false
    @JvmField
    var headers: Map<*, *>? = null

    /**
     * Java callers can use this setter or write the public field directly, and both change the
     * same value.
     */
    fun setHttpMethod(value: HttpMethod) {
        httpMethod = value
    }

    fun setVersions(value: EnumSet<*>) {
        versions = value
    }
}
