package fab

import android.view.ViewGroup

/** The size and padding an extended floating action button takes when it is collapsed. */
interface CollapsedSize {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int

    fun getLayoutParams(): ViewGroup.LayoutParams
}
