package app.compose.effects

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

/** Cancels [job] when the composition leaves the effect. [kind] is 0 for a collecting job. */
class JobDisposer(private val job: Job, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
