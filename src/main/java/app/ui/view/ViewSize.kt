package app.ui.view

import android.view.View

/**
 * Sets the width in pixels in the view's current layout params; a view without layout params is
 * left as it is.
 */
fun View.setLayoutWidth(width: Int) {
    layoutParams?.let { params ->
        params.width = width
        layoutParams = params
    }
}
