// Stands in for the Adyen checkout SDK's analytics event (com.adyen.checkout.*, which no registry serves),
// under the names the sources give it: an action of a component (ui.listeners.ClickHandler's QR code
// download); [defaults] is the bit mask of the fields the caller left at their defaults.
package analytics

enum class AnalyticsAction { DOWNLOAD }

data class AnalyticsEvent(
    val component: String,
    val action: AnalyticsAction?,
    val target: String?,
    val issuer: String?,
    val validationErrorCode: String?,
    val validationErrorMessage: String?,
    val message: String?,
    val defaults: Int,
)
