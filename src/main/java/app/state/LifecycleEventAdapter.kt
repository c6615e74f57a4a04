/*
 * Turns either a plain callback or a coroutine continuation into a lifecycle observer, chosen by
 * the kind tag each public constructor sets. Both overridden callbacks send every kind to the same
 * private handlers, which recheck the tag before casting the stored target back to its type.
 */
package app.state

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation

// kind 0 runs the function when the owner is created; kind 1 resumes the continuation when it is destroyed.
internal class LifecycleEventAdapter private constructor(
    private val kind: Int,
    private val target: Any,
) : DefaultLifecycleObserver {

    constructor(function: () -> Unit) : this(0, function)
    constructor(continuation: Continuation<Unit>) : this(1, continuation)

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> onCreateEvent(owner)
            else -> onCreateEvent(owner)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> onDestroyEvent(owner)
            else -> onDestroyEvent(owner)
        }
    }

    private fun onCreateEvent(owner: LifecycleOwner) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            (target as () -> Unit).invoke()
        }
    }

    private fun onDestroyEvent(owner: LifecycleOwner) {
        if (kind != 0) {
            val cont = target
            @Suppress("UNCHECKED_CAST")
            val typed = cont as Continuation<Unit>
            // Success with Unit lets a coroutine suspended on this continuation proceed once the
            // owner is destroyed.
            typed.resumeWith(kotlin.Result.success(Unit))
        }
    }
}
