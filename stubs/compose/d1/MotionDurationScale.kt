// Stands in for Compose UI's window motion-duration scale (served, androidx.compose.ui; internal there as
// MotionDurationScaleImpl) under the obfuscated name the merged sources give it: [u0_2.a] holds the
// animator duration scale that the window's recomposer follows.
package d1

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.MotionDurationScale

class u0_2 : MotionDurationScale {
    @JvmField val a: ScaleState = ScaleState()

    override val scaleFactor: Float get() = a.state.floatValue

    /** The scale factor as a snapshot state; [n] sets it. */
    class ScaleState {
        val state = mutableFloatStateOf(1f)

        fun n(value: Float) {
            state.floatValue = value
        }
    }
}
