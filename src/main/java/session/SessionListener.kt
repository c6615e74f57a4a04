package session

/** Told when a session starts, with its id and whether the system rather than the user started it. */
interface SessionListener {
    fun notifySession(sessionId: String, isSystem: Boolean)
}
