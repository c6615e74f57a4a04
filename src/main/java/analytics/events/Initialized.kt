/*
 * Wraps a single SessionState in a data class, giving value equality and copy().
 */
package analytics.events

import com.snowplowanalytics.snowplow.tracker.SessionState

data class Initialized(
    val sessionState: SessionState,
)
