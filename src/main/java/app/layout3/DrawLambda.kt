/*
 * Lambda with two behaviours chosen by mode. Mode 0 receives a CacheDrawScope and returns a draw
 * result that paints a round cursor handle image tinted with color. Any other mode writes
 * cursor-handle SelectionHandleInfo with that color into a semantics receiver and returns Unit.
 */
package app.layout3

import Z.CursorHandleDrawer
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

class DrawLambda(@JvmField val color: Long, @JvmField val mode: Int) :
    kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = p1 as I0.CacheDrawScope
                // The radius is half the smaller side. For example, a 40×60 size gives 40 / 2 =
                // 20.
                val radius = K0.Sizes.minDimension(scope.cacheParams.size) / 2.0f
                val handleImage = C7.HandleImages.createHandleImage(scope, radius)
                val sdkInt = Build.VERSION.SDK_INT
                val filter: ColorFilter
                // API 29 and up go through the helper. Below that, the color is converted to ARGB
                // and mode 5 to a PorterDuff mode.
                if (sdkInt >= 29) {
                    filter = L0.BlendModeColorFilterHelper.create(color, 5)
                } else {
                    val argb = L0.Colors.toArgb(color)
                    val porterDuffMode = L0.Colors.toPorterDuffMode(5)
                    filter = PorterDuffColorFilter(argb, porterDuffMode)
                }
                // Both paths end up wrapped together with the original color and mode 5.
                val clip = L0.BlendModeColorFilter(color, 5, filter)
                return scope.onDrawWithContent(CursorHandleDrawer(radius, handleImage, clip))
            }
            else -> {
                val receiver = p1 as j1.SemanticsPropertyReceiver
                val key = m0.SelectionHandleInfoKey
                val handle = Handle.Cursor
                val anchor = m0.SelectionHandleAnchor.Middle
                receiver.set(key, m0.SelectionHandleInfo(handle, color, anchor, true))
                return Unit
            }
        }
    }
}
