// Stands in for Firebase Sessions (no registry serves Firebase at the versions tried): the factory of
// the sessions component, under the name the sources call (f). The session is the app process's, with
// a random id kept in memory.
package com.google.firebase.sessions

import com.google.firebase.components.ComponentContainer
import java.util.UUID

class FirebaseSessions {
    @JvmField val sessionId: String = UUID.randomUUID().toString()
}

object FirebaseSessionsRegistrar {
    private val sessions by lazy { FirebaseSessions() }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun f(container: ComponentContainer): FirebaseSessions = sessions
}
