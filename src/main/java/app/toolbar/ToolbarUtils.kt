package app.toolbar

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Sets a screen's toolbar up under the status bar: the toolbar takes the status bar's height as
 * its top padding, so its content is not drawn behind it.
 */
object ToolbarUtils {
    @JvmStatic
    fun setUpToolbar(toolbar: View) {
        val top = toolbar.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, top + statusBar.top, view.paddingRight, view.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(toolbar)
    }
}

/** The legal notice's name for [ToolbarUtils.setUpToolbar]. */
fun View.applyToolbar() = ToolbarUtils.setUpToolbar(this)

/** The passenger form's name for [ToolbarUtils.setUpToolbar]. */
fun View.applyToolbarStyle() = ToolbarUtils.setUpToolbar(this)

/** The luggage editor's name for [ToolbarUtils.setUpToolbar]. */
fun View.setupToolbar() = ToolbarUtils.setUpToolbar(this)

/** The checkout's name for [ToolbarUtils.setUpToolbar]. */
fun View.applySystemWindowInsetTopPadding() = ToolbarUtils.setUpToolbar(this)
