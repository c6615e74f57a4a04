package analytics.events

import tracker.common.SessionState

/**
 * Holds a SessionState. As a data class, instances compare by that value.
 */
data class Initialized(
    val sessionState: SessionState,
)
