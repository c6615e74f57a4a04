/*
 * Downloads an image with a blocking HTTP GET and returns the full body bytes with the response
 * headers as a cached payload, closing the stream and connection whatever happens.
 */
package app.ui.widgets

import app.cache2.CachedPayload
import app.cache2.DefaultCacheStorage
import com.usercentrics.sdk.ui.components.UCImageView
import java.net.HttpURLConnection
import java.net.URL

class ImageFetchCoroutine(
    private val imageView: UCImageView,
    private val imageUrl: String,
) {
    fun fetch(): CachedPayload? {
        // Resolves the view's image downloader, which must be present
        UCImageView.b(imageView) as DefaultCacheStorage

        val url = URL(imageUrl)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        // Read timeout is 10000 ms, so ten seconds; the connect timeout stays at the connection
        // default.
        connection.readTimeout = 10000

        try {
            connection.connect()
            val headers = connection.headerFields
            // Reads the whole body into memory; for an error status, inputStream throws, and that
            // exception propagates after the finally block runs.
            val imageBytes = connection.inputStream.readBytes()

            return CachedPayload(imageBytes, headers)
        } finally {
            // Each cleanup step is wrapped on its own so that a failure while closing cannot
            // replace the returned payload or the original exception.
            try {
                connection.inputStream.close()
            } catch (_: Throwable) {
            }
            try {
                connection.disconnect()
            } catch (_: Throwable) {
            }
        }
    }
}
