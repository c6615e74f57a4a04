package app.order.confirmation

/** Whether the order reference can be shown on the confirmation screen. */
sealed interface RemainingCapacity {
    /** Nothing to show yet. */
    object Unavailable : RemainingCapacity
}
