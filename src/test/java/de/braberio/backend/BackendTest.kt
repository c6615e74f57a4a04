package de.braberio.backend

import org.junit.AfterClass
import org.junit.BeforeClass

/** A test class whose app talks to the backend stand-in, started before the class (and so before the app) and stopped after it. */
abstract class BackendTest {

    companion object {
        @JvmStatic
        lateinit var backend: BackendStandIn

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStandIn.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend.stop()
        }
    }
}
