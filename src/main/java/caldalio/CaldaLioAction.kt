/*
 * A no-argument function whose result depends on actionType. With 0 it refreshes the fragment's
 * search area and returns Unit; with any other value it returns the origin-city drawable rendered
 * as a bitmap.
 */
package caldalio

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.resources3.DrawableResources

class CaldaLioAction(
    private val fragment: CaldaLioFragment,
    private val actionType: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (actionType) {
            0 -> {
                fragment.updateSearchArea()
                Unit
            }

            else -> {
                // The !! throws if the drawable resource cannot be loaded.
                val placeholder = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    DrawableResources.ic_origin_city
                )!!
                placeholder.toBitmap()
            }
        }
    }
}
