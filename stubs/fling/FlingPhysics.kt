// Stands in for Compose animation's fling calculator settings (Compose animation is not served here),
// under the names the sources give them: the scroll friction and the physical coefficient the
// deceleration is computed from.
package fling

import android.view.ViewConfiguration

object FlingFriction {
    /** The platform's scroll friction. */
    @JvmField val DEFAULT: Float = ViewConfiguration.getScrollFriction()
}

class FlingPhysics {
    @JvmField var friction: Float = FlingFriction.DEFAULT
    @JvmField var physicalCoefficient: Float = 0f
}
