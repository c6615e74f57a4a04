package app.telemetry

/**
 * The session of a view event; id and type are required, the three flags optional.
 */
data class ViewEventSession(
    val id: String,
    val type: ViewEventSessionType,
    val hasReplay: Boolean?,
    val isActive: Boolean?,
    val sampledForReplay: Boolean?,
)
