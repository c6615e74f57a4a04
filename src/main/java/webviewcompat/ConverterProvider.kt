package webviewcompat

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/** Turns the platform's WebView objects into their support-library counterparts. */
interface ConverterProvider {
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface?
}
