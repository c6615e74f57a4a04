package de.braberio.backend

import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** The backend stand-in for the app, started before each test and stopped after it. */
class BackendRule : ExternalResource() {

    lateinit var backend: BackendStandIn

    override fun before() {
        backend = BackendStandIn.startForApp()
    }

    override fun after() {
        // Robolectric drops the main looper's queue after each test. Compose's AndroidUiDispatcher.Main, one for the
        // whole run, would then keep a dropped dispatch as still scheduled and run no later test's recompositions.
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }
}
