package de.braberio.backend

import org.junit.rules.ExternalResource

/** The backend stand-in for the app, started before each test and stopped after it. */
class BackendRule : ExternalResource() {

    lateinit var backend: BackendStandIn

    override fun before() {
        backend = BackendStandIn.startForApp()
    }

    override fun after() {
        backend.stop()
    }
}
