/*
 * Carries the order reference to display as the Available case of RemainingCapacity.
 */
package app.order.confirmation

data class Available(
    val orderReference: String,
) : RemainingCapacity
