package app.time

/**
 * Kronos time result.
 */
internal data class KronosTime(
    val posixTimeMs: Long,
    val timeSinceLastNtpSyncMs: Long?,
)
