/*
 * A SyncState failure variant that carries only the error text, with no code.
 */
package app.orders.model

data class OrderError(val error: String) : SyncState()
