/*
 * Base for axis-specific measurement helpers. It keeps a layout-manager object, a scratch object
 * and the last recorded total space, leaves every measurement to subclasses, and reports how the
 * total space changed. It can also build ErrorMetadata from its fields and the current thread's
 * stack. The companion factory picks a subclass from an orientation code of 0 or 1.
 */
package util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.c0_2
import androidx.recyclerview.widget.d0_2
import androidx.recyclerview.widget.s0_2
import com.garsatia.core.model.ErrorMetadata
import collection.CollectionUtils
import container.Container
import container.ContainerState
import stacktrace.StackTraceLineMapper
import text.StringUtils

abstract class OrientationHelper private constructor(
    val layoutManager: Any?,
    val tmpRect: Any?,
    i: Int
) {
    /**
     * Int.MIN_VALUE means no earlier total space is known.
     */
    var previousSpace: Int = i

    constructor(previousSpace: Int, layoutManager: String?, tmpRect: String?) : this(
        layoutManager,
        tmpRect,
        previousSpace
    )

    /**
     * Starts at Int.MIN_VALUE, so getTotalSpaceChange returns 0 until previousSpace is set.
     */
    constructor(layoutManager: s0_2) : this(
        layoutManager,
        Rect(),
        Int.MIN_VALUE
    )

    /**
     * Starts at 0, not the sentinel, so getTotalSpaceChange equals getTotalSpace(); a total of 300
     * yields 300.
     */
    constructor(layoutManager: Container) : this(
        layoutManager,
        ContainerState(),
        0
    )

    abstract fun getTotalSpace(): Int

    open fun buildErrorMetadata(): ErrorMetadata {
        // Only frames from Garsatia classes are reported.
        val stackTrace: List<StackTraceElement> = Thread.currentThread().stackTrace.filter { element ->
            StringUtils.contains(element.className, "garsatia", ignoreCase = false)
        }
        // The casts need both fields to be strings or null, as only the String constructor leaves
        // them; a Rect or ContainerState here throws ClassCastException.
        return ErrorMetadata(
            this.previousSpace,
            this.layoutManager as String?,
            this.tmpRect as String?,
            null,
            CollectionUtils.joinToString(
                stackTrace,
                "\n at ",
                "\n at ",
                null,
                StackTraceLineMapper.INSTANCE,
                28
            ),
            null,
            null
        )
    }

    abstract fun getEndAfterPadding(): Int

    abstract fun getEndPadding(): Int

    // Returns 0 while no previous total space has been recorded.
    open fun getTotalSpaceChange(): Int =
        if (Int.MIN_VALUE == previousSpace) 0 else getTotalSpace() - previousSpace

    abstract fun getStartAfterPadding(): Int

    abstract fun getMode(): Int

    abstract fun getModeInOther(): Int

    abstract fun getDecoratedMeasurement(view: View?): Int

    abstract fun getDecoratedMeasurementInOther(view: View?): Int

    abstract fun getEnd(): Int

    abstract fun getDecoratedEnd(view: View?): Int

    abstract fun getDecoratedStart(view: View?): Int

    abstract fun getTransformedEndWithDecoration(view: View?): Int

    abstract fun getTransformedStartWithDecoration(view: View?): Int

    abstract fun offsetChildren(i: Int)

    companion object {
        // JvmStatic exposes the factory as a static method to Java callers.
        @JvmStatic
        fun createForOrientation(layoutManager: s0_2, orientation: Int): OrientationHelper {
            // Any orientation other than 0 or 1 throws IllegalArgumentException.
            return when (orientation) {
                0 -> {
                    c0_2(layoutManager)
                }
                1 -> {
                    d0_2(layoutManager)
                }
                else -> throw IllegalArgumentException("invalid orientation")
            }
        }
    }
}
