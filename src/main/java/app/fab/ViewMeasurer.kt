package app.fab

import android.view.ViewGroup

/** The size and padding an extended floating action button takes when it is extended. */
interface ViewMeasurer {
    fun measureWidth(): Int

    fun measureHeight(): Int

    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int

    fun createLayoutParams(): ViewGroup.LayoutParams
}
