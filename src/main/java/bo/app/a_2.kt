package bo.app

import kotlinx.coroutines.sync.withLock

class a_2(private val state: b_2) {
    /**
     * Lets callers wait for any section holding lock a to finish.
     */
    suspend operator fun invoke() {
        // Waits until the lock is free, then releases it right away
        state.a.withLock { }
    }
}
