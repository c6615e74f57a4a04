/*
 * Gets an image payload for the URL through the view and returns early when that yields null, then
 * sends the bytes to the SVG or raster renderer according to the content-type header.
 */
package app.ui.widgets

import Nr.J
import com.usercentrics.sdk.ui.components.UCImageView
import vt.L

class ImageLoadCoroutine(
    private val imageView: UCImageView,
    private val imageUrl: String,
) {
    suspend fun load() {
        val cachedImage = UCImageView.d(imageView, imageUrl) ?: return

        L()

        val contentTypeHeader = cachedImage.headers["content-type"]?.J()
        // A missing header gives null and so takes the raster path; only a value equal to
        // image/svg+xml after J selects SVG.
        val isSvg = contentTypeHeader == "image/svg+xml"
        val imageBytes = cachedImage.data

        // SVG payloads and raster payloads are rendered differently
        if (isSvg) {
            UCImageView.f(imageView, imageUrl, imageBytes)
        } else {
            UCImageView.e(imageView, imageUrl, imageBytes)
        }
    }
}
