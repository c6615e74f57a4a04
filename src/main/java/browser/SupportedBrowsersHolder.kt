/*
 * Holds the browser support configuration that the TWA resolver reads.
 */
package browser

import app.config.BrowserSupportConfig

class SupportedBrowsersHolder(
    val supportedBrowsersStore: BrowserSupportConfig,
)
