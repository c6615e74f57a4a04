/*
 * Holds an order's identifiers together with its trips, info blocks and attachments.
 */
package app.orders.model

data class Order(
    val orderNumber: String,
    val orderReference: String?,
    val orderDownloadHash: String,
    val orderUid: String,
    val trips: List<OrderTrip>,
    val infoBlocks: List<OrderInfoBlock>,
    val attachments: List<OrderAttachment>
) {
    /**
     * Returns a copy with only trips replaced; the receiver stays unchanged.
     */
    fun withTrips(trips: ArrayList<OrderTrip>) = copy(trips = trips)
}
