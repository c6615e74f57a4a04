// Stands in for the Usercentrics SDK's banner settings holder (not served) under the name the sources
// give it (banner.BannerController): app.dispatch2.CallbackDispatcher hands it a settings update.
package banner

/** The banner's customization and labels; a layout waiting for them is applied once they come. */
class BannerController {
    var customization: Any? = null
    var labels: Any? = null
    var pendingLayout: Any? = null
    var appliedLayout: Any? = null
        private set

    fun applyLayout(layout: Any) {
        appliedLayout = layout
        pendingLayout = null
    }
}
