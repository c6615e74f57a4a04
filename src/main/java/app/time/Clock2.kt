package app.time

/**
 * The app's source of the current time. The app syncs it with a time server (Kronos); here it
 * reads the device clock.
 */
open class Clock2 {
    /** Milliseconds since the epoch, now. */
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
