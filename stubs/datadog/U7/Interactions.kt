// Stands in for the Datadog Android SDK's RUM interaction types (its internal package U7), which no
// registry serves: extra attributes for touched views (d_2) and the predicate that names a target (f_2).
package U7

import android.view.View

interface d_2 {
    fun extractAttributes(view: View, attributes: MutableMap<String, Any?>)
}

/** Names an interaction target by its view's resource entry name, or null where it has none. */
open class f_2 {
    open fun getTargetName(view: View): String? =
        try {
            if (view.id == View.NO_ID) null else view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            null
        }
}
