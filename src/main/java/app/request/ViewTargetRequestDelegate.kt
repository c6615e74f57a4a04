/*
 * Binds an image request to a view and a lifecycle through the view's requestManager. start
 * registers this delegate, and a lifecycle-aware target, then takes over the view: the previous
 * request is cancelled and unregistered. restart takes over the same way, but only for a detached
 * view, and then throws. The lifecycle callbacks pair ColorBlend attach and detach with start and
 * stop, and onPause schedules clearing of the current request.
 */
package app.request

import app.image.ImageLoader
import app.lifecycle.ColorBlend
import app.target.ViewTarget
import app.util.requestManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ViewTargetRequestDelegate(
    private val imageLoader: ImageLoader,
    private val request: Attribute,
    private val target: ViewTarget<*>,
    private val lifecycle: Lifecycle,
    private val job: Job
) : RequestDelegate {

    override fun start() {
        // Start overwriting the target's request.
        lifecycle.addObserver(this)
        if (target is LifecycleObserver) {
            // Removing first moves an already registered target after this delegate in
            // registration order, instead of keeping its earlier slot.
            lifecycle.removeObserver(target)
            lifecycle.addObserver(target)
        }

        // Replace the view's current request, disposing the previous one.
        val requestManager = target.view.requestManager
        val previous = requestManager.currentRequest
        // The previous request may use another lifecycle, so it and its target are removed from
        // their own lifecycle after its job is cancelled.
        if (previous != null) {
            previous.job.cancel()
            val previousTarget = previous.target
            val previousLifecycle = previous.lifecycle
            if (previousTarget is LifecycleObserver) {
                previousLifecycle.removeObserver(previousTarget)
            }
            previousLifecycle.removeObserver(previous)
        }
        requestManager.currentRequest = this
    }

    override fun onStart(owner: LifecycleOwner) {
        ColorBlend.attach(owner)
    }

    override fun assertOwner(owner: LifecycleOwner) {}

    override fun restart() {
        // An attached view keeps its current request, and this request goes on.
        if (target.view.isAttachedToWindow) return

        // A detached view can't show the result: make this the view's current request and cancel.
        val requestManager = target.view.requestManager
        val previous = requestManager.currentRequest
        if (previous != null) {
            previous.job.cancel()
            val previousTarget = previous.target
            val previousLifecycle = previous.lifecycle
            if (previousTarget is LifecycleObserver) {
                previousLifecycle.removeObserver(previousTarget)
            }
            previousLifecycle.removeObserver(previous)
        }
        requestManager.currentRequest = this
        // Coroutines treat this exception as cancellation, not as failure.
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }

    override fun onStop(owner: LifecycleOwner) {
        ColorBlend.detach(owner)
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {
        val requestManager = target.view.requestManager
        // Cancelling the pending restartJob first leaves at most one clearing job queued;
        // Main.immediate runs the block at once when already on the main thread.
        synchronized(requestManager) {
            requestManager.restartJob?.cancel()
            requestManager.restartJob = GlobalScope.launch(Dispatchers.Main.immediate) {
                requestManager.currentRequest = null
            }
            requestManager.current = null
        }
    }

    /**
     * Destruction does no cleanup here; unregistering only happens when another request takes over
     * the view.
     */
    override fun onDestroy() {}
}
