/*
 * A launch block object: starting it in a coroutine suspends until the overlay launch returns.
 */
package overlay

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine that shows [launcher]'s overlay. */
class OverlayLaunchJob(
    val launcher: OverlayLauncher,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores scope and returns when launchOverlay does.
     */
    override suspend fun invoke(scope: CoroutineScope) = launcher.launchOverlay()
}
