package snowplow

/** The entity that ties the tracked events to the Braze user (the braze_tag context). */
data class BrazeUserEntity(val brazeUserId: String)
