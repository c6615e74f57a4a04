/*
 * Builds a tickets deep link. The scheme is the resolved app flavor value, and the order, trip and
 * notification type are added as query parameters.
 */
package tickets

import android.net.Uri
import app.config4.AppFlavorResolver
import app.notifications.NotificationType

class TicketDeepLinkBuilder(
    private val getAppFlavor: AppFlavorResolver,
) {
    fun buildTicketUri(
        orderUid: String?,
        tripUid: String?,
        notificationType: NotificationType,
    ): Uri {
        // A null orderUid or tripUid is inserted as the literal text null.
        return Uri.parse("${getAppFlavor.resolveFlavor().value}://tickets?orderUid=$orderUid&tripUid=$tripUid&notificationType=${notificationType.key}")
    }
}
