/*
 * Reacts to TabLayout selection changes for several kinds of host, with mode choosing how host is
 * cast and used. Mode 0 switches search results between train-only and all products, reapplies or
 * shows the results and tracks the tab. Mode 1 sets the selected tab's text to the theme font in
 * bold and restores the plain font on unselect. Modes 2 and 3 move a ViewPager or ViewPager2 to
 * the tab's position. Any other mode half-expands a collapsed bottom sheet on select or reselect.
 */
package app.search.results

import android.graphics.Typeface
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.analytics.tabs.TransportTabEvent
import app.theme.ThemeHolder as ConsentTheme
import app.search.results.SearchResultsFragment as RefreshCheckoutRoutine
import search.result.SearchResult
import app.travel.TransportFilter
import app.travel.ProductFilter
import app.search.tabs.TransportType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.usercentrics.sdk.ui.components.UCTextView
import de.braberio.connections.ui.stations.StationDetailActivity

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    val mode: Int
    val host: Any

    /**
     * mode and host must match: if host does not fit the cast for its mode, the first callback
     * that uses host throws ClassCastException.
     */
    constructor(paramInt: Int, paramObject: Any) {
        mode = paramInt
        host = paramObject
    }

    override fun onTabSelected(paramTab: TabLayout.Tab?) {
        when (mode) {
            0 -> {
                val coroutine = (host) as RefreshCheckoutRoutine
                val viewModel = coroutine.binding.viewModel!!
                val arg = (paramTab!!.position)
                val trainPosition = TransportFilter.TRAIN.tabPosition
                // Only the tab at TRAIN's tab position selects TRAIN; every other tab selects ALL.
                if (arg == trainPosition) {
                    viewModel.selectedProduct.set(ProductFilter.TRAIN)
                } else {
                    viewModel.selectedProduct.set(ProductFilter.ALL)
                }
                // With stored filter state, the selected product is merged into a copy that is
                // reapplied; without it, the unfiltered search results are shown.
                val result = viewModel.filterState.get()
                if (result != null) {
                    val state = viewModel.selectedProduct.get()!!
                    viewModel.applySharedFilter(result.copyWithFilter(state))
                } else {
                    viewModel.showSearchResults(viewModel.searchFilter.results)
                }
                // The transport type follows the product set just above, so TRAIN maps to TRAIN
                // and ALL maps to ANY.
                val type: TransportType = if (viewModel.selectedProduct.get() == ProductFilter.TRAIN) TransportType.TRAIN else TransportType.ANY
                val event = viewModel.results.value.orEmpty()
                // The item count is read from the results after the show call above.
                viewModel.consentRunner.track(TransportTabEvent(type, event.size, viewModel.trackingSource))
                return
            }
            1 ->
                run {
                    // Tabs without a UCTextView custom view are skipped.
                    val view = paramTab?.customView as? UCTextView ?: return@run
                    val theme = (host) as ConsentTheme
                    view.setTypeface(theme.fonts.font, Typeface.BOLD)
                    return@run
                }
            2 ->
                run {
                    ((host) as ViewPager).setCurrentItem(paramTab!!.position)
                    return@run
                }
            3 ->
                run {
                    ((host) as ViewPager2).setCurrentItem(paramTab!!.position, true)
                    return@run
                }
            else ->
                run {
                    val activity = (host) as StationDetailActivity
                    val arg = activity.bottomSheetBehavior!!
                    // Only a collapsed sheet is half-expanded; a sheet in any other state is left
                    // alone.
                    if (arg.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        activity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        return@run
                    }
                    return@run
                }
        }

    }

    /**
     * Only the bottom sheet mode reacts to reselection, and it does the same as on selection, so
     * tapping the current tab reopens a collapsed sheet.
     */
    override fun onTabReselected(paramTab: TabLayout.Tab?) {
        when (mode) {
            0 -> return
            1 -> {
                return
            }
            2 -> {
                return
            }
            3 -> {
                return
            }
            else ->
                run {
                    val activity = (host) as StationDetailActivity
                    val arg = activity.bottomSheetBehavior!!
                    if (arg.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        activity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        return
                    }
                }
        }
    }

    /**
     * Only mode 1 acts here, restoring the theme font without bold so that only the selected tab
     * stays bold.
     */
    override fun onTabUnselected(paramTab: TabLayout.Tab?) {
        when (mode) {
            0 -> return
            1 ->
                run {
                    val view = paramTab?.customView as? UCTextView ?: return@run
                    val theme = (host) as ConsentTheme
                    view.typeface = theme.fonts.font
                    return@run
                }
            2 -> {
                return
            }
            else -> {
                if (mode == 3) return else (return)
            }
        }
    }

    /**
     * Shortcut that fixes mode to 1, the only mode that casts host to ConsentTheme.
     */
    constructor(paramObject: ConsentTheme) {
        mode = 1
        host = paramObject
    }
}
