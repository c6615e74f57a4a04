package graphics

import android.graphics.Color

/** Colours of the survey screens. */
object ColorMath {
    /** The colour [red], [green], [blue] with its [alpha] (0..255) scaled by [opacity] (0..1). */
    @JvmStatic
    fun argbWithOpacity(alpha: Int, opacity: Float, red: Int, green: Int, blue: Int): Int =
        Color.argb(Math.round(alpha * opacity), red, green, blue)
}
