/*
 * Loads a locally stored order and returns its rebooking link. It returns null when the order is
 * absent or has no such link.
 */
package tickets

import app.order.notifications.GetLocalOrder
import orderlinks.findLink
import app.rebook.RebookingUrl

class RebookingLinkFetcher(
    private val getLocalOrder: GetLocalOrder,
) {
    suspend fun fetchRebookingLink(orderUid: String): RebookingUrl? {
        return getLocalOrder.load(orderUid)?.let { order ->
            val attachment = order.findLink("shop:rebooking") ?: return null
            RebookingUrl(attachment.href)
        }
    }
}
