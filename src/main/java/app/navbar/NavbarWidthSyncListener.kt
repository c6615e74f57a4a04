package app.navbar

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * OnPreDrawListener that gives [view] the width of the first child of
 * [bottomNavigationView].
 *
 * It waits until that child has been laid out (width > 0), then sets the
 * view's layout params width to match and stops listening.
 */
class NavbarWidthSyncListener(
    private val bottomNavigationView: BottomNavigationView,
    private val view: View
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Needs at least one child. Otherwise getChildAt returns null and reading width throws.
        val width = bottomNavigationView.getChildAt(0).width
        if (width > 0) {
            // The listener is removed before resizing, so the width is copied only once.
            bottomNavigationView.viewTreeObserver.removeOnPreDrawListener(this)
            view.layoutParams.width = width
            view.requestLayout()
        }
        // Returning false cancels each draw pass, including the one that requests the new layout.
        return false
    }
}
