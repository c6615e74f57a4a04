/*
 * Sealed root with no members, so its subclasses form a closed set that a when can cover.
 */
package app.orders.model

sealed class OrderSummary
