/*
 * Both modes take the same steps: build an iterator over an empty list and return when it has no
 * element, so the throw runs only if an element exists.
 */
package app.yc

import app.core.misc.TaggedHolder2
import atd.a.SharedHelpers

class IteratorCheckRunnable(
    val owner: TaggedHolder2,
    tag: String,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val list = listOf<Any?>().iterator()
                if (!list.hasNext()) return
                throw SharedHelpers.unexpectedElementError(list)
            }
            else -> {
                val list = listOf<Any?>().iterator()
                if (!list.hasNext()) return
                throw SharedHelpers.unexpectedElementError(list)
            }
        }
    }
}
