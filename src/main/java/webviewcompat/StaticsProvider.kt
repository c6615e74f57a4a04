package webviewcompat

import org.chromium.support_lib_boundary.StaticsBoundaryInterface

/** The WebView provider's static calls, seen through the support library's boundary interface. */
interface StaticsProvider {
    fun getStatics(): StaticsBoundaryInterface?
}
