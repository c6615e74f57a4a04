package app.support

import android.graphics.Insets
import android.graphics.Rect
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi

/** From API 29 the view fits the system window insets through its public computeSystemWindowInsets. */
@RequiresApi(29)
object ViewFitHelperApi29 {

    /**
     * Fits the insets in [inoutInsets] to [view]: [inoutInsets] gets the insets the view leaves to its
     * children, [outLocalInsets] those the view consumes itself.
     */
    @JvmStatic
    fun computeFitSystemWindows(view: View, inoutInsets: Rect, outLocalInsets: Rect) {
        val insets = WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build()
        val fitted = view.computeSystemWindowInsets(insets, outLocalInsets).systemWindowInsets
        inoutInsets.set(fitted.left, fitted.top, fitted.right, fitted.bottom)
    }
}
