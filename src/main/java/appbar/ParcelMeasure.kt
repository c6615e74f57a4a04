package appbar

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Lays a screen's toolbar out below the status bar. */
object ParcelMeasure {

    /**
     * The toolbar's top margin follows the system bars' top inset; the insets are handed on
     * unchanged, so the views below still receive them.
     */
    @JvmStatic
    fun setUpToolbar(toolbar: Toolbar) {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            if (params.topMargin != top) {
                params.topMargin = top
                view.layoutParams = params
            }
            insets
        }
    }
}
