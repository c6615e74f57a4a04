/*
 * Adapts a stored callback to transition events. onTransitionStart hands straight to
 * onTransitionComplete, so the target runs as soon as the transition starts, and again if
 * onTransitionComplete is also called. kind chooses how target is run: as a ZeroArgFunction for 0,
 * as a Runnable for anything else. All other events do nothing.
 */
package app.consent.secondlayer

import transition.Transition
import transition.TransitionListener
import functions.ZeroArgFunction

class TransitionCallback(
    private val kind: Int,
    private val target: Any?
) : TransitionListener {

    override fun onTransitionStart(transition: Transition) {
        when (this.kind) {
            0 -> {
                onTransitionComplete(transition)
            }
            else -> {
                onTransitionComplete(transition)
            }
        }
    }

    override fun onTransitionEnd(transition: Transition) {
        when (this.kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTransitionCancel(transition: Transition) {
        when (this.kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTransitionComplete(transition: Transition) {
        when (this.kind) {
            0 -> {
                // A target of the wrong type for its kind fails with ClassCastException here, at
                // the first transition start, not at construction.
                val target = target as ZeroArgFunction
                target.invoke()
            }
            else -> {
                val target = target as Runnable
                target.run()
            }
        }
    }

    override fun onTransitionPause(transition: Transition) {
        when (this.kind) {
            0 -> {
                onTransitionCancel(transition)
            }
            else -> {}
        }
    }

    override fun onTransitionResume(transition: Transition) {
        when (this.kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTransitionUpdate(transition: Transition) {
        when (this.kind) {
            0 -> {}
            else -> {}
        }
    }
}
