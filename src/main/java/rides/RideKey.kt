package rides

import app.model2.DateTime

/** This time in epoch milliseconds, comparable with the clock's time.disposalAdvanceKey. */
fun DateTime.toRideKey(): Long = millis
