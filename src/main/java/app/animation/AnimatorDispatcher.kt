/*
 * Routes Android animator callbacks to one of several unrelated owners, chosen by an integer type
 * fixed at construction. Each callback method switches on type, casts target to the class that
 * branch expects, and then either updates that object's animation state or forwards the event to
 * it. Any type that a callback does not list falls through to AnimatorListenerAdapter's empty
 * implementation. Only the secondary constructor fills view, which type 9 passes to its listener
 * on start, end and cancel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import animators.DivAnimator
import codecs.BitfieldCodecs
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.transformation.ExpandableTransformationBehavior
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.connections.ui.stations.StationMessageTextView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
import com.google.android.material.progressindicator.LinearIndeterminateDisjointAnimatorDelegate
import com.google.android.material.floatingactionbutton.MotionStrategy as FabAnimationController
import kotlinx.coroutines.launch
import transitions.AnimationEndHandler
import androidx.core.view.ViewPropertyAnimatorListener as AnimationTarget
import app.stations.detail.StationLoader as LoadStationDetails

/**
 * The target must be an instance of the class that its type's branch casts to. A mismatch throws
 * ClassCastException when that callback first fires, not at construction.
 */
class AnimatorDispatcher(val type: Int, val target: Any?) : AnimatorListenerAdapter() {

    /**
     * This constructor always uses type 9: the listener of a view's property animation, told
     * about that view.
     */
    constructor(target: AnimationTarget, view: View) : this(9, target) {
        this.view = view
    }

    /** The animated view of type 9. */
    private var view: View? = null

    override fun onAnimationStart(animation: android.animation.Animator) {
        when (type) {
            6 -> {
                val target = target as AnimatedVectorDrawableCompat
                // Iterating over a copy lets callbacks add or remove themselves from
                // target.mAnimationCallbacks while it is being notified.
                val copy = ArrayList(target.mAnimationCallbacks)
                val size = copy.size
                for (i in 0 until size) (copy[i] as AnimationCallback).onAnimationStart(target)
            }

            3 -> {
                (target as FabAnimationController).onAnimationStart(animation)
            }

            // view is set only by the secondary constructor. A type 9 instance built with the
            // primary constructor therefore throws NullPointerException here and in the end and
            // cancel branches.
            9 -> {
                (target as AnimationTarget).onAnimationStart(view!!)
            }

            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        when (type) {
            // The safe call turns a null target into a no-op instead of a crash.
            8 -> {
                (target as View?)?.visibility = View.VISIBLE
            }

            9 -> {
                (target as AnimationTarget).onAnimationEnd(view!!)
            }


            3 -> {
                (target as FabAnimationController).onAnimationEnd()
            }

            // Only onAnimationEnd resets these flags, so the view is left marked as expanded and
            // not animating however the animation stopped.
            15 -> {
                target as StationMessageTextView
                target.animating = false
                target.expanded = true
            }

            5 -> {
                target as DivAnimator
                // This is an identity check: the field is cleared only if it still holds this
                // animation, so a newer animator already stored there is kept.
                if (target.js === animation) target.js = null
            }

            1 -> {
                target as ActionBarOverlayLayout
                target.mCurrentActionBarTopAnimator = null
                target.mAnimatingForFling = false
            }

            2 -> {
                target as BottomSheetBehavior<*>
                // The state is set first, and then the sheet's view is asked to lay out again if
                // its weak reference still holds one.
                target.setStateInternal(5)
                val reference = target.viewRef

                if (reference != null && reference.get() != null) {
                    (reference.get() as View).requestLayout()
                }
            }

            6 -> {
                target as AnimatedVectorDrawableCompat
                // A copy is used again so that callbacks may unregister themselves from inside
                // onAnimationEnd.
                val copy = ArrayList(target.mAnimationCallbacks)
                val size = copy.size
                for (i in 0 until size) (copy[i] as AnimationCallback).onAnimationEnd(target)
            }

            7 -> {
                target as BitfieldCodecs
                // The view's translation and the stored offset both return to zero, so they agree
                // once the animation is over.
                target.view.setTranslationY(0f)
                target.setOffset(0f)
            }

            11 -> {
                target as SideSheetBehavior<*>
                // This follows the same sequence as type 2, for a side sheet: set the state, then
                // request a layout of the view if it is still referenced.
                target.setStateInternal(5)
                val reference = target.viewRef
                if (reference != null && reference.get() != null) {
                    (reference.get() as View).requestLayout()
                }
            }

            0 -> {
                target as HideBottomViewOnScrollBehavior<*>
                target.currentAnimator = null
            }

            12 -> {
                target as DropdownMenuEndIconDelegate
                // The icon state is refreshed before the fade-in starts, so the fade-in begins
                // from the refreshed state.
                target.refreshIconState()
                target.fadeInAnim.start()
            }

            13 -> {
                target as ExpandableTransformationBehavior
                target.currentAnimation = null
            }

            14 -> {
                target as StationDetailActivity
                // The error container is hidden before the reload starts. The loader runs on
                // target.ioDispatcher inside lifecycleScope, so it is cancelled when the
                // activity's lifecycle is destroyed.
                target.binding.mapErrorContainer.isGone = true
                target.lifecycleScope.launch(target.ioDispatcher) {
                    LoadStationDetails(target).invoke(this)
                }
            }

            4 -> {
                target as AnimationEndHandler
                target.handleEnd()
                // The listener removes itself after handleEnd, so a later restart of the same
                // animator does not call handleEnd again.
                animation.removeListener(this)
            }

            else -> super.onAnimationEnd(animation)
        }
    }

    /**
     * Android's Animator.cancel() calls onAnimationCancel and then onAnimationEnd. Types handled
     * only in onAnimationEnd therefore also run after a cancel, and type 1 clears its fields
     * twice.
     */
    override fun onAnimationCancel(animation: android.animation.Animator) {
        when (type) {
            3 -> {
                (target as FabAnimationController).onAnimationCancel()
            }

            9 -> {
                (target as AnimationTarget).onAnimationCancel(view!!)
            }

            1 -> {
                target as ActionBarOverlayLayout
                target.mCurrentActionBarTopAnimator = null
                target.mAnimatingForFling = false
            }

            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
        when (type) {
            10 -> {
                // super is AnimatorListenerAdapter's empty method. With three indicator colours
                // the index runs 0, 1, 2 and wraps back to 0 on the next repeat, and dirtyColors
                // is set to true after every step.
                super.onAnimationRepeat(animation)
                target as LinearIndeterminateDisjointAnimatorDelegate
                // Advance to the next indicator colour, wrapping around at the end
                target.indicatorColorIndex = (target.indicatorColorIndex + 1) % target.baseSpec.indicatorColors.size
                target.dirtyColors = true
            }

            else -> super.onAnimationRepeat(animation)
        }
    }

}
