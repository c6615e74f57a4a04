/*
 * Attach-state listener whose work is chosen by index, with data holding the object each branch
 * casts to. Indexes 0 and 1 remove a popup's global-layout listener on detach and then unregister
 * themselves, and 2 pairs accessibility-manager registrations with attach and detach. Index 3
 * disposes a compose view unless an ancestor is a pooling container, 4 cancels a task once, and
 * any other index adds and removes a touch-exploration listener for a search bar.
 */
package app.ui.listeners

import accessibility.ComposeAccessibilityDelegate
import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import com.google.android.material.search.SearchBar
import compat.TouchExplorationListenerWrapper
import pooling.PoolingTags
import tasks.CancellableTask
import views.ParentStep

class AttachStateDispatcher(@JvmField val index: Int, @JvmField val data: Any?) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (index) {
            // These indexes do nothing on attach, and their work happens only on detach.
            0, 1, 3, 4 -> {}
            2 -> {
                val delegate = data as ComposeAccessibilityDelegate
                val accessibilityManager = delegate.accessibilityManager
                // Both listeners added here are removed by the same index on detach.
                accessibilityManager.addAccessibilityStateChangeListener(delegate.enabledStateListener)
                accessibilityManager.addTouchExplorationStateChangeListener(delegate.touchExplorationListener)
            }
            else -> {
                val it = data as SearchBar
                it.I0.addTouchExplorationStateChangeListener(TouchExplorationListenerWrapper(it.J0))
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (index) {
            0 -> {
                val anchorScrollListener = data as Attribute
                val viewTreeObserver = anchorScrollListener.treeObserver
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so a dead
                    // stored observer is swapped for the view's current one before the listener is
                    // removed.
                    if (!viewTreeObserver.isAlive) {
                        anchorScrollListener.treeObserver = v.viewTreeObserver
                    }
                    anchorScrollListener.treeObserver.removeGlobalOnLayoutListener(anchorScrollListener.layoutListener)
                }
                // The listener removes itself after its first detach.
                v.removeOnAttachStateChangeListener(this)
            }
            1 -> {
                val popupMenu = data as SearchViewModel
                val viewTreeObserver2 = popupMenu.treeObserver
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive) {
                        popupMenu.treeObserver = v.viewTreeObserver
                    }
                    popupMenu.treeObserver.removeGlobalOnLayoutListener(popupMenu.layoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            2 -> {
                val delegate = data as ComposeAccessibilityDelegate
                // Drops any pending check still queued on the host view.
                delegate.host.removeCallbacks(delegate.pendingCheck)
                val accessibilityManager = delegate.accessibilityManager
                accessibilityManager.removeAccessibilityStateChangeListener(delegate.enabledStateListener)
                accessibilityManager.removeTouchExplorationStateChangeListener(delegate.touchExplorationListener)
            }
            3 -> {
                val property = PoolingTags.containerTag
                var compose = data as AbstractComposeView
                // Walks the parent chain from the view's immediate parent, with ParentStep
                // supplying each next step.
                val parents = generateSequence(compose.parent, ParentStep.INSTANCE).iterator()
                // Skip disposal while any ancestor is flagged as a pooling container
                var withinContainer = false
                while (true) {
                    if (!parents.hasNext()) {
                        break
                    }
                    val parent = parents.next()
                    if (parent !is View) {
                        continue
                    }
                    // A missing or non-Boolean tag counts as false, and only an explicit true
                    // stops the walk.
                    val value = parent.getTag(property) as? Boolean ?: false
                    if (value) {
                        withinContainer = true
                        break
                    }
                }
                if (!withinContainer) {
                    // Reached only when no View ancestor carries a true container tag.
                    compose.c()
                }
            }
            4 -> {
                // Removes itself first, then cancels the task with a null argument.
                v.removeOnAttachStateChangeListener(this)
                (data as CancellableTask).cancel(null)
            }
            else -> {
                val it = data as SearchBar
                it.I0.removeTouchExplorationStateChangeListener(TouchExplorationListenerWrapper(it.J0))
            }
        }
    }

    private fun bindAccessibility(v: View) {

    }

    private fun bindSearchBar(v: View) {

    }

    private fun bindSpinner(view: View) {

    }

    private fun bindPopup(v: View) {

    }
}
