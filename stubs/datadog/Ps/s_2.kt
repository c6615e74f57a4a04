// Stands in for the Datadog Android SDK's gestures tracker (its interface Ps.s_2), which no registry
// serves: starts tracking the gestures of a window for an SDK instance.
package Ps

import android.content.Context
import android.view.Window

interface s_2 {
    /** Starts tracking the gestures of [window] for [sdkCore]. */
    fun a(window: Window, context: Context, sdkCore: N6.a_2)
}
