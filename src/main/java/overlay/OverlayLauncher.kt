package overlay

import kotlinx.coroutines.CoroutineScope

/** Shows an overlay from its own [scope] (ReferenceInvoker kind 22 starts [OverlayLaunchJob] there). */
interface OverlayLauncher {
    val scope: CoroutineScope

    suspend fun launchOverlay()
}
