package sync

/**
 * A block of store work that runs as one unit while its caller holds the lock; returns what the
 * block produced, or null.
 */
fun interface CriticalSection {
    fun flushPendingEvents(): Any?
}
