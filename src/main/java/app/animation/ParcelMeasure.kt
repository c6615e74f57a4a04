package app.animation

import android.view.animation.Animation
import de.braberio.connections.ui.rti.AnimatedFloatingActionButton

/**
 * Listens to the refresh button's endless spin ([kind] 2 is the button's): once the button is no
 * longer animating, the spin stops at the end of the current turn.
 */
class ParcelMeasure(val button: AnimatedFloatingActionButton, val kind: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {
        if (!button.animating) {
            button.clearAnimation()
        }
    }

    override fun onAnimationEnd(animation: Animation?) {}
}
