package delay

/** Whether a ride runs late: app.trip.Delayed carries how long. */
abstract class DelayState
