// Stands in for Firebase Sessions' event logger interface (com.google.firebase:firebase-sessions), which
// no registry the build uses serves, under the name the sources give it: logs one session event to the
// data transport.
package app.events

import app.sessions.SessionEvent

interface EventSink {
    fun publishSessionEvent(g: SessionEvent)
}
