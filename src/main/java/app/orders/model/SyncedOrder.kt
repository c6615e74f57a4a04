/*
 * Reports one order's sync outcome: a code, the order uid, a message, and the Order when present.
 */
package app.orders.model

data class SyncedOrder(
    val syncOrderCode: Int,
    val orderUid: String,
    val message: String,
    val order: Order?,
)
