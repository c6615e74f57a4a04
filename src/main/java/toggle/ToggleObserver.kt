package toggle

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Watches an on/off flag (ActionHandler case 1): unless [options] say it is paused, each change runs
 * [onEnabled] or [onDisabled] in [coroutineScope] on [dispatcher].
 */
class ToggleObserver(
    val options: Options,
    val dispatcher: CoroutineDispatcher,
    val coroutineScope: CoroutineScope,
    val onEnabled: suspend () -> Unit,
    val onDisabled: suspend () -> Unit,
) {
    class Options {
        @Volatile
        var paused: Boolean = false
    }
}
