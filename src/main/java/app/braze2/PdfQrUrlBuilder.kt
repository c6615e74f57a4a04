/*
 * Builds the URL for an order's PDF QR code. It uses the given QR data when that is not blank, and
 * otherwise a fixed host path ending in the order number and download hash. It then appends one
 * source query parameter.
 */
package app.braze2

import app.di4.ViewModelHolder
import lists.ListUtils
import strings.StringMatchers
import java.net.URLEncoder

class PdfQrUrlBuilder(val apiEnvironment: ViewModelHolder) {
    fun buildPdfQrUrl(qrData: String, orderNumber: String, orderDownloadHash: String): String {
        val baseUrl = if (StringMatchers.isBlank(qrData)) {
            apiEnvironment.viewModel.buildConfigCleaner.reset()
            "https://global.api.travel.example/".replace("api.", "", false) + "pdfqr/$orderNumber/$orderDownloadHash"
        } else {
            qrData
        }
        return StringBuilder(baseUrl).apply {
            // Uses '&' when the base URL already has a query, so 'x?a=1' becomes
            // 'x?a=1&mfb_source=mfbapp', while 'x' becomes 'x?mfb_source=mfbapp'.
            var separator = if (baseUrl.indexOf("?") >= 0) '&' else '?'
            // The list has a single element, so the parameter is appended exactly once; the
            // element itself is not read.
            ListUtils.listOf(ParcelMeasure()).forEach { appParameter ->
                append(separator)
                append("mfb_source")
                append('=')
                append(URLEncoder.encode("mfbapp", "UTF-8"))
                separator = '&'
            }
        }.toString()
    }
}
