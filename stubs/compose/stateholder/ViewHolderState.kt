// Stands in for Compose foundation's pinnable lazy-layout item and its pinned-item list (internal to the
// library), under the names the sources give them: app.installment.UiHelpers.ProvideStateHolder keeps
// one holder an item and links it to the holder of the layout around it. A pinned item stays composed
// while it is out of view; pinning an item pins the item around it too.
package stateholder

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/** The items of a lazy layout that are pinned. */
class StateProvider {
    @JvmField val pinnedItems = mutableStateListOf<ViewHolderState>()
}

/** An item of a lazy layout ([key] names it) that can be pinned. */
class ViewHolderState(@JvmField val key: Any?, @JvmField val provider: StateProvider) {
    /** The item's index in the layout; -1 until it is composed. */
    @JvmField val indexState = mutableIntStateOf(-1)
    /** How many pins hold the item. */
    @JvmField val pinCountState = mutableIntStateOf(0)
    /** The holder of the layout around the item, if any. */
    @JvmField val parentState = mutableStateOf<ViewHolderState?>(null)
    /** The pin held on the holder around, while the item is pinned. */
    @JvmField val pinnedHandleState = mutableStateOf<ViewHolderState?>(null)

    /** Pins the item; the first pin adds it to the pinned items and pins the holder around it. */
    fun pin(): ViewHolderState {
        if (pinCountState.intValue == 0) {
            provider.pinnedItems.add(this)
            pinnedHandleState.value = parentState.value?.pin()
        }
        pinCountState.intValue++
        return this
    }

    /** Releases one pin; the last one takes the item off the pinned items and releases the holder around. */
    fun release() {
        if (pinCountState.intValue == 0) return
        pinCountState.intValue--
        if (pinCountState.intValue == 0) {
            provider.pinnedItems.remove(this)
            pinnedHandleState.value?.release()
            pinnedHandleState.value = null
        }
    }
}
