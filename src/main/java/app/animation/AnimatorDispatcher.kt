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
import com.google.android.material.textfield.e_2
import com.google.android.material.transformation.ExpandableTransformationBehavior
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.connections.ui.stations.StationMessageTextView
import drawables.AnimationCallback
import app.order.notifications.DeleteOrderUseCase
import fab.FabAnimationController
import kotlinx.coroutines.launch
import transitions.AnimationEndHandler
import viewcompat.AnimationTarget

/**
 * The type value selects which branch runs and what target is cast to. A type that does not match
 * its target throws ClassCastException at the first callback for that type.
 */
class AnimatorDispatcher(val type: Int, val target: Any?) : AnimatorListenerAdapter() {

    /**
     * This constructor always uses type 9.
     */
    constructor(target: AnimationTarget, view: View) : this(9, target)

    override fun onAnimationStart(animation: android.animation.Animator) {
        when (type) {
            6 -> {
                val target = target as AnimatedVectorDrawableCompat
                // Iterating over a copy lets callbacks add or remove themselves from target.e
                // while it is being notified.
                val copy = ArrayList(target.e)
                val size = copy.size
                for (i in 0 until size) (copy[i] as AnimationCallback).onAnimationStart(target)
            }

            3 -> {
                (target as FabAnimationController).onStart(animation)
            }

            9 -> {
                (target as AnimationTarget).onStart()
            }

            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        when (type) {
            // A null target is allowed here, and then nothing happens.
            8 -> {
                (target as View?)?.visibility = View.VISIBLE
            }

            9 -> {
                (target as AnimationTarget).onEnd()
            }


            3 -> {
                (target as FabAnimationController).onEnd()
            }

            15 -> {
                target as StationMessageTextView
                target.hasVisibilityAnimation = false
                target.isExpanded = true
            }

            5 -> {
                target as DivAnimator
                // Clears the field only if it still holds this animation, so a newer animation
                // assigned meanwhile is kept.
                if (target.js === animation) target.js = null
            }

            1 -> {
                target as ActionBarOverlayLayout
                target.w = null
                target.j = false
            }

            2 -> {
                target as BottomSheetBehavior<*>
                target.L(5)
                val reference = target.V

                // The weak reference may be unset or already cleared, so both are checked before
                // requesting layout.
                if (reference != null && reference.get() != null) {
                    (target.V.get() as View).requestLayout()
                }
            }

            6 -> {
                target as AnimatedVectorDrawableCompat
                val copy = ArrayList(target.e)
                val size = copy.size
                for (i in 0 until size) (copy[i] as AnimationCallback).onAnimationEnd(target)
            }

            7 -> {
                target as BitfieldCodecs
                target.view.setTranslationY(0f)
                target.setOffset(0f)
            }

            11 -> {
                target as SideSheetBehavior<*>
                target.x(5)
                if (target.p != null && target.p.get() != null) {
                    (target.p.get() as View).requestLayout()
                }
            }

            0 -> {
                target as HideBottomViewOnScrollBehavior
                target.i = null
            }

            12 -> {
                target as e_2
                target.q()
                target.r.start()
            }

            13 -> {
                target as ExpandableTransformationBehavior
                target.b = null
            }

            14 -> {
                target as StationDetailActivity
                target.binding.mapErrorContainer.isGone = true
                // Loading runs on target.ioDispatcher inside the lifecycle scope, so it is
                // cancelled when the activity is destroyed.
                target.lifecycleScope.launch(target.ioDispatcher) {
                    target.loadStationDetails()
                }
            }

            4 -> {
                target as AnimationEndHandler
                target.handleEnd()
                // Removing this listener after the first end stops a reused animator from calling
                // handleEnd again.
                animation.removeListener(this)
            }

            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
        when (type) {
            3 -> {
                (target as FabAnimationController).onCancel()
            }

            9 -> {
                (target as AnimationTarget).onCancel()
            }

            // Cancel resets the same two fields as end does.
            1 -> {
                target as ActionBarOverlayLayout
                target.w = null
                target.j = false
            }

            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
        when (type) {
            10 -> {
                super.onAnimationRepeat(animation)
                // values must not be empty, or the modulo throws ArithmeticException. Example:
                // with size 3, index 2 wraps to 0.
                target as DeleteOrderUseCase
                // Advance to the next entry, wrapping around at the end
                target.currentIndex = (target.currentIndex + 1) % target.spec.values.size
                target.indexChanged = true
            }

            else -> super.onAnimationRepeat(animation)
        }
    }

}
