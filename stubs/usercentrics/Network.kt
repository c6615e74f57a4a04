// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.braberio.integration.IntegrationHub,
// app.support2.ThreadLocalHolder). Written from the callers.
package network

import java.net.HttpURLConnection
import java.net.URL

/** An HTTP answer: its status code and body. */
class HttpResponse(@JvmField val statusCode: Int, @JvmField val body: String)

/** The SDK's HTTP client. */
open class RestClient {
    /** GETs the URL with the given headers and answers the status and body; an error status is answered, not thrown. */
    open fun get(url: String, headers: Map<*, *>?): HttpResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            headers?.forEach { (k, v) -> connection.setRequestProperty(k.toString(), v.toString()) }
            val status = connection.responseCode
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
            return HttpResponse(status, body)
        } finally {
            connection.disconnect()
        }
    }
}
