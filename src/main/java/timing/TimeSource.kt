package timing

/**
 * Gives the time in milliseconds since the epoch: [currentTime] as the device clock reads it, [now]
 * corrected by a synced offset where the implementation keeps one.
 */
interface TimeSource {
    fun currentTime(): Long

    fun now(): Long
}
