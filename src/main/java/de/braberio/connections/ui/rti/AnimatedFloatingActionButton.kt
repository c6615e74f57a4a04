/*
 * A floating action button that can spin in place without end. startSpinning sets the animating
 * flag and starts one shared rotation, which is built on first use and turns the button a full
 * circle around its centre every half second.
 */
package de.braberio.connections.ui.rti

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.animation.ParcelMeasure
import com.google.android.material.floatingactionbutton.FloatingActionButton

class AnimatedFloatingActionButton : FloatingActionButton {

    constructor(context: Context) :
            super(context)

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Set to true by startSpinning. Nothing in this class sets it back to false.
     */
    var animating: Boolean = false
    /**
     * Lazy, so the same animation object is reused on every startSpinning call.
     */
    private val rotateAnimation by lazy {
            createRotateAnimation(this)
        }

    companion object {
        /**
         * Rotates 0 to 360 degrees with the pivot at 0.5 of the view's own width and height, which
         * is its centre.
         */
        fun createRotateAnimation(button: AnimatedFloatingActionButton) = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = LinearInterpolator()
            // Each turn takes 500 ms and repeats without end. fillAfter keeps the last frame
            // applied when the animation stops.
            repeatCount = Animation.INFINITE
            setAnimationListener(ParcelMeasure(button, 2))
            duration = 500L
            fillAfter = true
        }
    }

    fun startSpinning() {
        animating = true
        startAnimation(rotateAnimation)
    }
}
