/*
 * Runs submitted Runnables one after another on the delegate executor. Each execute call wraps the
 * command, appends it to a shared deque under lock, and starts the chain only when no task is
 * active. scheduleNext polls the next wrapper, records it in active and hands it to the delegate.
 * When the deque is empty, active becomes null, so the next execute restarts the chain. The mode,
 * fixed by the constructor, selects both the wrapper and the cast used to reach the delegate.
 */
package app.dispatch3

import commands.QueuedCommand
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Hands queued commands to [delegate] one at a time; [mode] records which constructor
 * was used and so how the next command is submitted.
 */
class SerialExecutor : Executor {

    val delegate: Executor
    val mode: Int
    val queue: ArrayDeque<Runnable>
    /**
     * Single monitor guarding queue and active. Every enqueue and poll takes it.
     */
    val lock: Any = Any()
    /**
     * The wrapper currently handed to the delegate. Null means no chain is running and the next
     * enqueue must call scheduleNext itself.
     */
    var active: Runnable? = null

    constructor(executor: Executor) {
        mode = 1
        delegate = executor
        queue = ArrayDeque()
    }

    constructor(executor: ExecutorService) {
        mode = 2
        delegate = executor
        queue = ArrayDeque()
    }

    constructor(executor: TripBindingBase) {
        mode = 0
        delegate = executor
        queue = ArrayDeque()
    }

    fun hasPending(): Boolean = synchronized(lock) { !queue.isEmpty() }

    private fun enqueueAndRun(cmd: Runnable) {
        synchronized(lock) {
            queue.add(TaggedTask(0, this, cmd))
            // Starts the chain only when it is idle. Otherwise the running wrapper's finally block
            // picks this command up later.
            if (active == null) scheduleNext()
        }
    }

    private fun enqueueCommand(cmd: Runnable) {
        synchronized(lock) {
            queue.offer(TaggedTask(cmd, this, 25))
            if (active == null) scheduleNext()
        }
    }

    /**
     * Polling an empty deque yields null, which clears active and ends the chain until the next
     * execute.
     */
    private fun runNextFromQueue() {
        synchronized(lock) {
            val r = queue.poll()
            active = r
            if (r != null) delegate.execute(r)
        }
    }

    /**
     * Called both from the enqueue paths while holding the lock and from a finishing wrapper. The
     * synchronized blocks are reentrant, so the nested locking from enqueue does not deadlock.
     */
    fun scheduleNext() {
        when (mode) {
            0 -> synchronized(lock) {
                val r = queue.poll()
                active = r
                if (r != null) (delegate as TripBindingBase).execute(r)
            }
            1 -> runNextFromQueue()
            else -> synchronized(lock) {
                val r = queue.poll()
                active = r
                if (r != null) (delegate as ExecutorService).execute(r)
            }
        }
    }

    override fun execute(command: Runnable) {
        when (mode) {
            0 -> enqueueAndRun(command)
            1 -> enqueueCommand(command)
            else -> {
                synchronized(lock) {
                    // Mode 2 wraps with QueuedCommand rather than TaggedTask.
                    queue.add(QueuedCommand(27, this, command))
                    if (active == null) scheduleNext()
                }
            }
        }
    }
}
