/*
 * When a StationMessageTextView animation ends, it restores the given height, collapses the text
 * to one line and clears the animating and expanded flags.
 */
package app.stations.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import de.braberio.connections.ui.stations.StationMessageTextView

internal class HeightResetListener(
    val view: StationMessageTextView,
    val height: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        with(view) {
            setHeight(this@HeightResetListener.height)
            setMaxLines(1)
            animating = false
            expanded = false
        }
    }
}
