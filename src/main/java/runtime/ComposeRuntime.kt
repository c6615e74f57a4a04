package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Compose effects for code that holds the composer itself (compiled composable bodies). */
object ComposeRuntime {

    /**
     * What LaunchedEffect(key, block) does: [block] (a suspend (CoroutineScope) -> Unit) runs in
     * the composition's coroutine context while remembered, and restarts when [key] changes.
     */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun launchedEffect(block: Function2<*, *, *>, key: Any?, composer: Composer) {
        val context = composer.applyCoroutineContext
        val changed = composer.changed(key)
        if (composer.rememberedValue() === Composer.Empty || changed) {
            @Suppress("UNCHECKED_CAST")
            composer.updateRememberedValue(EffectJob(context, block as suspend CoroutineScope.() -> Unit))
        }
    }

    private class EffectJob(context: CoroutineContext, val block: suspend CoroutineScope.() -> Unit) : RememberObserver {
        private val scope = CoroutineScope(context)
        private var job: Job? = null

        override fun onRemembered() {
            job?.cancel()
            job = scope.launch(block = block)
        }

        override fun onForgotten() {
            job?.cancel()
            job = null
        }

        override fun onAbandoned() {
            job?.cancel()
            job = null
        }
    }
}
