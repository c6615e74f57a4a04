package emoji

import java.util.concurrent.ThreadFactory

/**
 * Makes the emoji loader's threads: each carries the given name and runs at the lowest priority,
 * so loading the emoji font never competes with the main thread.
 */
class NamedThreadFactory(private val name: String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, name).apply { priority = Thread.MIN_PRIORITY }
}
