package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import app.services.MultiRoleHolder

/**
 * Hands each event that [channel] (an event channel, MultiRoleHolder kind 20) sends to the latest
 * [onEvent], for as long as the caller stays in the composition.
 */
@Composable
fun OnEffectWhenConsumed(channel: MultiRoleHolder, onEvent: (Any?) -> Unit) {
    val currentOnEvent by rememberUpdatedState(onEvent)
    LaunchedEffect(channel) {
        channel.flow.collect { currentOnEvent(it) }
    }
}
