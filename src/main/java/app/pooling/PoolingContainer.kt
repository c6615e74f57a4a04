package app.pooling

import android.view.View
import viewtree.allViews

/** Tag under which a view keeps its [PoolingContainerListenerHolder]. */
val poolingContainerListenerHolderTag: Int = R.id.pooling_container_listener_holder_tag

val isPoolingContainerTag: Int = R.id.is_pooling_container_tag

/**
 * Disposes the listeners registered on every view yielded by [allViews], last added first.
 */
fun View.disposeListeners() {
    for (descendant in allViews) {
        // Reading the holder creates and stores an empty one on any view that had none, so this
        // walk can add tags.
        val listeners = descendant.getPoolingContainerListenerHolder().listeners
        // Walking from the last index down disposes the newest listener first.
        var i = listeners.lastIndex
        while (i >= 0) {
            val listener = listeners.get(i).listener
            listener.dispose()
            i--
        }
    }
}

/**
 * Returns the [PoolingContainerListenerHolder] stored in this view's tag, creating and storing one if
 * there is none yet.
 */
private fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {
    (getTag(poolingContainerListenerHolderTag) as PoolingContainerListenerHolder?)
        ?.let { return it }
    // Storing the new holder makes later calls on this view return the same instance.
    return PoolingContainerListenerHolder().also {
        setTag(poolingContainerListenerHolderTag, it)
    }
}
