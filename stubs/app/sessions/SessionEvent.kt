// Stands in for Firebase Sessions' session event (com.google.firebase:firebase-sessions), which no
// registry the build uses serves, under the name the sources give it: what is logged when a session
// starts. The sources only hand it on.
package app.sessions

class SessionEvent(@JvmField val sessionId: String, @JvmField val timestampMicros: Long)
