/*
 * Listens for configuration changes and maps the new orientation to SearchBindingHolder.LANDSCAPE
 * or PORTRAIT. Only when that value differs from the one stored on configHolder does it pass it to
 * onOrientationChanged and then store it. Low-memory callbacks are ignored.
 */
package app.validation

import android.content.ComponentCallbacks
import android.content.res.Configuration
import bindings.SearchBindingHolder
import app.checkout5.CheckoutMapper
import com.google.firebase.messaging.y_2
import mappers.NumberCodecs
import java.util.Objects

class OrientationListener(val configHolder: y_2) :
    ComponentCallbacks {
    @Suppress("MemberVisibilityCanBePrivate")
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Every orientation other than landscape, including undefined, counts as portrait.
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Calculates the new orientation
        val newOrientation = if (isLandscape) SearchBindingHolder.LANDSCAPE else SearchBindingHolder.PORTRAIT

        // Nothing to update when the orientation has not changed
        if (configHolder.e === newOrientation) {
            return
        }
        Objects.toString(newOrientation)
        (configHolder.c as CheckoutMapper)
            .let {
                (configHolder.d as NumberCodecs).onOrientationChanged(
                    newOrientation,
                )
            }
        // The new value is stored after the notification, so the next change is compared with it
        // by identity.
        configHolder.e = newOrientation
    }

    override fun onLowMemory() = Unit
}
