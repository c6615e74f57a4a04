/*
 * Bottom sheet callback that requests one relayout on the first state change and ignores slides.
 */
package app.map.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LayoutOnceBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    var layoutRequested = false

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (!layoutRequested) {
            bottomSheet.requestLayout()
        }
        // This is a public flag, so setting it back to false re-arms the single relayout.
        layoutRequested = true
    }
}
