package app.search.results

import android.view.View
import androidx.lifecycle.Observer
import app.event.ConsumableEvent
import app.searchcart.CartAction
import app.searchcart.CartEvent
import app.travel.SharedBraroBex
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.braberio.search.ui.searchresult.SearchResultsActivity

/**
 * The search results activity's observers; [kind] picks the role:
 * - 2 (activity, search params): the stations of the searched cities arrived; they become the
 *   filter unless one is set already.
 * - 3 (bottom sheet, activity): the cart asks to be opened; the sheet expands. Its CloseSearch
 *   leaves the results, its action (CartAction) goes on through the navigator.
 * - 4 (cart view model, activity): the cart is busy (summaryText); its sheet shows.
 */
class IndexedCallback(val kind: Int, val first: Any?, val second: Any?) : Observer<Any?>, (Any?) -> Any? {

    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                val activity = first as SearchResultsActivity
                val filter = activity.sharedViewModel.filter
                if (filter.value == null) filter.value = value as SharedBraroBex
            }
            3 -> {
                val event = value as ConsumableEvent<*>
                val content = event.getContentIfNotHandled()
                if (content == CartEvent.CloseSearch) {
                    (second as SearchResultsActivity).finish()
                } else if (content == CartAction) {
                    // The cart's action goes on: to the return leg's results, or to the checkout.
                    val activity = second as SearchResultsActivity
                    activity.navigator.proceed(activity.departureDate)
                } else if (content != null) {
                    (first as BottomSheetBehavior<*>).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                val activity = second as SearchResultsActivity
                // Shown while the cart is busy; not hidden otherwise, since the cart's root shows only while
                // the cart holds a trip (CartBinding, isRefreshing) and the collapsed bar is in it.
                if (value == true) activity.binding.fragmentContainer.visibility = View.VISIBLE
            }
        }
        return Unit
    }
}
