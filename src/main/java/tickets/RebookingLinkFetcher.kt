package tickets

import app.util.mappers.ModelMappers
import orders.TripBindingBase
import app.rebook.RebookingUrl

class RebookingLinkFetcher(
    private val getLocalOrder: TripBindingBase,
) {
    /**
     * Returns null when no local order exists for orderUid.
     */
    suspend fun fetchRebookingLink(orderUid: String): RebookingUrl? {
        return getLocalOrder.orders.getOrder(orderUid)?.let { order ->
            val attachment = ModelMappers.findItemByName(order, "shop:rebooking")!!
            RebookingUrl(attachment.href)
        }
    }
}
