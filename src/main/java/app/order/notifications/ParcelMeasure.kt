package app.order.notifications

/** What checking one trip of an order against the backend found; [OrderUpdated] carries a change. */
sealed class ParcelMeasure {
    /** The fetched order has another number than the local one. */
    object OtherOrder : ParcelMeasure()

    /** The trip is no longer in the order, or the order is gone (410). */
    object NotFound : ParcelMeasure()

    /** Order, trip and seats are as stored. */
    object NotChanged : ParcelMeasure()

    /** The order could not be fetched. */
    object Failed : ParcelMeasure()
}
