package app.vehicle

/**
 * Sent to a vehicle tab's model when accessibility focus lands in the seat reservation screen; the
 * tab's vehicle view scrolls back to the top.
 */
object VehicleUiEvent
