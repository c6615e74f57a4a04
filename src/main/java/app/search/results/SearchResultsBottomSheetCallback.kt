package app.search.results

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.braberio.search.ui.searchresult.SearchResultsActivity

/**
 * Bottom sheet callback; [id] 0 drives the search results cart layer, any other id cancels
 * the dialog once the sheet is hidden.
 */
class SearchResultsBottomSheetCallback(
    val id: Int,
    val target: Any?
) : BottomSheetBehavior.BottomSheetCallback() {

    private fun ignoreSlide(view: View, offset: Float) {}

    /**
     * Only id 0 reacts to sliding. The cart layer's alpha follows the slide offset.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (id) {
            0 -> {
                (target as SearchResultsActivity).binding.divider.alpha = slideOffset
            }
            else -> {
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (id) {
            0 -> {
                // 4 is BottomSheetBehavior.STATE_COLLAPSED. The cart layer is GONE (8) while
                // collapsed and VISIBLE (0) otherwise, and cartCollapsed mirrors that.
                val isCollapsed = newState == 4
                val searchResultsActivity = target as SearchResultsActivity
                val linearLayout = searchResultsActivity.binding.divider
                linearLayout.visibility = if (isCollapsed) 8 else 0
                val cartViewModel = searchResultsActivity.searchResultsCartViewModel
                cartViewModel.cartCollapsed.value = isCollapsed
                // 3 is STATE_EXPANDED. The sheet is laid out again once fully expanded.
                if (newState == 3) {
                    bottomSheet.requestLayout()
                }
            }
            else -> {
                // 5 is STATE_HIDDEN. Any id other than 0 cancels the dialog only when the sheet is
                // hidden.
                if (newState == 5) {
                    (target as BottomSheetDialog).cancel()
                }
            }
        }
    }
}
