/*
 * A SyncResult failure variant that pairs the error text with a numeric code.
 */
package app.orders.model

data class SyncError(
    val error: String,
    val code: Int,
) : SyncResult()
