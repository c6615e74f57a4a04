/*
 * Compares the current screen orientation from the app's resources with the listed orientation
 * names, and inverts the answer when negate is set.
 */
package app.audience

import android.content.Context
import android.content.res.Configuration
import app.orientation.ScreenOrientation
import app.screen.ScreenOrientationProvider
import com.google.firebase.messaging.y_2

internal class OrientationCondition(
    private val values: List<String>,
    private val negate: Boolean,
    private val screenOrientationProvider: ScreenOrientationProvider
) : AudienceCondition {
    override fun matches(): Boolean {
        val context = (screenOrientationProvider as y_2).b as Context
        // Any configuration other than landscape counts as portrait, including an undefined one.
        val currentOrientation =
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ScreenOrientation.LANDSCAPE
            else ScreenOrientation.PORTRAIT
        // Unknown names map to null and never match, so ["landscape", "tablet"] on a portrait
        // device gives false.
        val match = values.map { orientation ->
            when (orientation) {
                "portrait" -> ScreenOrientation.PORTRAIT
                "landscape" -> ScreenOrientation.LANDSCAPE
                else -> null
            }
        }.contains(currentOrientation)
        return if (negate) !match else match
    }
}
