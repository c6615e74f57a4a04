package time

import app.time.Clock2

/** The clock's current time, comparable with a departure's rides.toRideKey. */
fun Clock2.disposalAdvanceKey(): Long = currentTimeMillis()
