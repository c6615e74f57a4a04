/*
 * Each frame gives the animated value to the map as bottom padding and moves the tabs by offset
 * minus that value, so offset 300 and value 120 give translationY 180.
 */
package app.stations.detail

import android.animation.ValueAnimator
import de.braberio.connections.ui.stations.StationDetailActivity

internal class HeightAnimationListener(
    val activity: StationDetailActivity,
    val offset: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Int
        activity.mapStrategy.setBottomPadding(animatedValue)
        activity.binding.tabs.translationY = (offset - animatedValue).toFloat()
    }
}
