/*
 * Error case of OrderQuery, holding only a message string.
 */
package app.orders.model

data class Error(val error: String) : OrderQuery()
