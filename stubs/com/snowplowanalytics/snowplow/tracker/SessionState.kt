// Stands in for the Snowplow Android tracker (com.snowplowanalytics.snowplow), which no registry serves
// at the versions tried. A plain stand-in written from the project's callers; nothing is sent.
package com.snowplowanalytics.snowplow.tracker

/** The tracker's session as it changes. */
data class SessionState(
    @JvmField val firstEventId: String? = null,
    @JvmField val firstEventTimestamp: String? = null,
    @JvmField val previousSessionId: String? = null,
    @JvmField val sessionId: String = "",
    @JvmField val sessionIndex: Int = 0,
    @JvmField val storage: String = "LOCAL_STORAGE",
    @JvmField val userId: String = "",
)
