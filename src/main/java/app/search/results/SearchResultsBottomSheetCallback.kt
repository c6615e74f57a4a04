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
                // The cart layer is GONE while collapsed and VISIBLE otherwise, and
                // cartCollapsed mirrors that.
                val isCollapsed = newState == BottomSheetBehavior.STATE_COLLAPSED
                val searchResultsActivity = target as SearchResultsActivity
                val linearLayout = searchResultsActivity.binding.divider
                linearLayout.visibility = if (isCollapsed) View.GONE else View.VISIBLE
                val cartViewModel = searchResultsActivity.searchResultsCartViewModel
                cartViewModel.cartCollapsed.value = isCollapsed
                // The sheet is laid out again once fully expanded.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.requestLayout()
                }
            }
            else -> {
                // Any id other than 0 cancels the dialog only when the sheet is hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    (target as BottomSheetDialog).cancel()
                }
            }
        }
    }
}
