/*
 * Groups the order number, download hash and uid that a single order sync request carries.
 */
package app.orders.model

data class SyncOrderRequestInfo(
    val orderNumber: String,
    val orderDownloadHash: String,
    val orderUid: String,
)
