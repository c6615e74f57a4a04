package frames

import android.view.Choreographer
import animation.FrameDriver
import app.braberio.integration.IntegrationHub

/**
 * The frame callback of a frame clock: kind 1 belongs to the kind-21 IntegrationHub in [owner]
 * (its driver in first, the Choreographer in second) and hands each frame's time to the driver.
 */
class FrameCallbackTask(val kind: Int, val owner: Any?) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        if (kind == 1) {
            ((owner as IntegrationHub).first as FrameDriver?)?.doFrame(frameTimeNanos)
        }
    }
}
