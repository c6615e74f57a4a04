/*
 * Forwards each frame of one animator to one of nine target-specific actions, chosen by the
 * integer kind fixed at construction. On every frame, onAnimationUpdate casts target to the type
 * its kind expects, then either reads the animated value to set alpha, progress, height or top
 * padding, or just invalidates a view or drawable. Kind and target must agree, and so must the
 * animator's value type. Kinds 0, 2, 4, 5 and 6 need Float; kind 7 and every unlisted kind need
 * Int; kinds 1 and 3 never read the value. A mismatch throws ClassCastException on the first
 * frame.
 */
package animation

import actionbar.ActionBarUpdateListener
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.app.c_2
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import app.country.ui.SheetSlideCallback
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.FadeThroughDrawable
import de.braberio.connections.ui.stations.StationMessageTextView
import com.airbnb.lottie.AsyncUpdates
import lottie.LottieDefaults
import viewcompat.ViewPropertyUpdateListener

/**
 * Animator update listener shared by several targets; [kind] selects how [target] is updated.
 */
class AnimationUpdateListener(
    val kind: Int,
    val target: Any?
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Pairs kind 3 with the listener as target, so each frame invalidates the parent view reached
     * through that listener's action bar.
     */
    constructor(listener: ViewPropertyUpdateListener, view: View) : this(3, listener)

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val button = target as com.google.android.material.card.a_2
                val progress = valueAnimator.animatedValue as Float
                // Maps progress in 0..1 to an alpha in 0..255; toInt truncates, so 0.5 gives 127
                // rather than 128.
                button.j.setAlpha((255 * progress).toInt())
                button.x = progress
            }
            1 -> {
                val animationDrawable = target as LottieDrawable
                val asyncUpdates = animationDrawable.M
                // A null per-drawable setting falls back to the library default. Only ENABLED
                // takes the invalidate-only path; otherwise p is updated directly, and only if p
                // is non-null.
                if ((asyncUpdates ?: LottieDefaults.asyncUpdates) == AsyncUpdates.ENABLED) {
                    animationDrawable.invalidateSelf()
                } else {
                    val compositionLayer = animationDrawable.p
                    if (compositionLayer != null) {
                        compositionLayer.r(animationDrawable.b.a())
                    }
                }
            }
            2 -> {
                val progress = valueAnimator.animatedValue as Float
                val cornerLayout = target as ClippableRoundedCornerLayout
                cornerLayout.a(
                    cornerLayout.left,
                    cornerLayout.top,
                    cornerLayout.right,
                    cornerLayout.bottom,
                    progress
                )
            }
            3 -> {
                // Throws if the action bar is not a c_2 or if the parent of d is not a View.
                val bottomSheet = ((target as ActionBarUpdateListener).actionBar as c_2).d.parent as View
                bottomSheet.invalidate()
            }
            4 -> {
                val progress = valueAnimator.animatedValue as Float
                val drawable = target as DrawerArrowDrawable
                // Skips the write and the redraw when the stored value already equals this frame's
                // value.
                if (drawable.i != progress) {
                    drawable.i = progress
                    drawable.invalidateSelf()
                }
            }
            5 -> {
                val progress = valueAnimator.animatedValue as Float
                val fadeThroughDrawable = target as FadeThroughDrawable
                fadeThroughDrawable.a(progress)
            }
            6 -> {
                val view = target as com.google.android.material.textfield.e_2
                val progress = valueAnimator.animatedValue as Float
                view.d.setAlpha(progress)
            }
            7 -> {
                val view = target as StationMessageTextView
                val layoutParams = view.layoutParams
                // Expects an Int animator, such as one from ofInt, animating the height in pixels;
                // setting the layout params back requests a new layout.
                layoutParams.height = valueAnimator.animatedValue as Int
                view.setLayoutParams(layoutParams)
            }
            else -> {
                // Any kind outside 0..7, negatives included, lands here. Only the top padding is
                // animated, and the other three sides are reset to 0.
                val padding = valueAnimator.animatedValue as Int
                val sheet = (target as SheetSlideCallback).sheetOwner as View
                sheet.setPadding(0, padding, 0, 0)
            }
        }
    }
}
