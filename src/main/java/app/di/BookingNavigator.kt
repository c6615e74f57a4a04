/*
 * Decides how a booking search is shown, then starts the matching screen. The config's flavor
 * picks a set of rules and its resolver picks the region. Remote-config flags decide whether a
 * region gets the configured booking mode or stays native. The resulting renderer type drives one
 * of three launches: native search results, an unsupported-browser screen in the main activity, or
 * a trusted web activity on a tracked search URL followed by a region-keyed buy-click event.
 */
package app.di

import analytics5.BuyButtonClickedEvent
import analytics5.RegionKind
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.FragmentActivity
import app.booking3.SearchCriteriaMapper
import app.consent.flow2.ConsentRunner
import app.featureflag.BlackSeaHybridTarget
import app.featureflag.EasterEuropeHybridTarget
import app.featureflag.NorthAmericaHybridTarget
import app.renderer.RendererType
import de.braberio.activity.MainActivity
import de.braberio.activity.MainActivityIntents
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import search.SearchCriteria

class BookingNavigator(
    private val getBookingFlowVariant: BookingConfig,
    private val goToSearchResultsScreen: SearchResultsNavigator,
    private val goToTwaBookingFlow: WebBookingConfig,
    private val goToNoTWASupportBottomSheet: WebBookingNavigatorHolder,
    private val analytics: ConsentRunner,
    private val getWebBookingCriteria: CurrencyRegionResolver,
) {

    /**
     * Resolves a renderer type, then launches the matching screen from currentActivity; tripUid
     * only matters on the native path, where it chooses between a single cleared task and a
     * rebuilt back stack.
     */
    fun navigateToBooking(currentActivity: FragmentActivity, searchCriteria: SearchCriteria, tripUid: String?) {
        val flow = getBookingFlowVariant
        val variant = flow.getAppFlavor.resolveFlavor()
        // Variant 2 always goes to the web renderer; variants 1 and 0 decide per region.
        val rendererType: RendererType =
            when (variant.ordinal) {
                // Any flavor ordinal other than 0, 1 or 2 throws NoWhenBranchMatchedException, so
                // a new flavor needs its own branch here.
                2 -> flow.bookingMode
                // Under ordinal 1, India and Turkey are marked unsupported, North America follows
                // its remote flag, and every other region stays native.
                1 ->
                    when (flow.getWebBookingCriteria.resolveRegion()) {
                        Region.NORTH_AMERICA ->
                            if (flow.getRemoteConfig.isEnabled(NorthAmericaHybridTarget.NORTH_AMERICA_HYBRID_TARGET)) flow.bookingMode else RendererType.NATIVE

                        Region.INDIA,
                        Region.TURKEY -> RendererType.UNSUPPORTED

                        Region.BLACK_SEA,
                        Region.EASTERN_EUROPE,
                        Region.NOT_MATCHING -> RendererType.NATIVE
                    }

                // Ordinal 0 gives India and Turkey the booking mode without a flag and gates North
                // America, Black Sea and Eastern Europe each on its own flag; for example, Black
                // Sea with its flag off yields NATIVE.
                0 ->
                    when (flow.getWebBookingCriteria.resolveRegion()) {
                        Region.NORTH_AMERICA ->
                            if (flow.getRemoteConfig.isEnabled(NorthAmericaHybridTarget.NORTH_AMERICA_HYBRID_TARGET)) flow.bookingMode else RendererType.NATIVE

                        Region.INDIA,
                        Region.TURKEY -> flow.bookingMode

                        Region.BLACK_SEA ->
                            if (flow.getRemoteConfig.isEnabled(BlackSeaHybridTarget.BLACK_SEA_HYBRID_TARGET)) flow.bookingMode else RendererType.NATIVE

                        Region.EASTERN_EUROPE ->
                            if (flow.getRemoteConfig.isEnabled(EasterEuropeHybridTarget.EASTER_EUROPE_HYBRID_TARGET)) flow.bookingMode else RendererType.NATIVE

                        Region.NOT_MATCHING -> RendererType.NATIVE
                    }

                else -> throw NoWhenBranchMatchedException()
            }

        when (rendererType) {
            RendererType.NATIVE -> {
                // With a trip id, the results screen clears and replaces the whole task, so
                // nothing sits beneath it.
                if (tripUid != null) {
                    val searchParams = SearchCriteriaMapper.toParcelable(searchCriteria)
                    Intent(currentActivity, SearchResultsActivity::class.java)
                        .apply {
                            putExtra("search_params", searchParams)
                            putExtra("trip_uid", tripUid)
                        }
                        .also {
                            currentActivity.startActivity(
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                            )
                        }
                } else {
                    val searchParams = SearchCriteriaMapper.toParcelable(searchCriteria)
                    // Without a trip id, the first intent clears the task and rebuilds it with the
                    // main booking tab under the results, so Back lands on the booking tab.
                    TaskStackBuilder.create(currentActivity)
                        .addNextIntent(
                            MainActivityIntents.createTabIntent(
                                currentActivity,
                                MainActivity.TabPosition.TAB_POSITION_BOOKING,
                            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        )
                        .addNextIntent(SearchResultsActivity.createIntent(currentActivity, searchParams))
                        .startActivities()
                }
            }

            RendererType.UNSUPPORTED -> {
                // An existing main activity shows the unsupported-browser screen in place; any
                // other activity restarts the main activity in a fresh task with a boolean extra
                // asking for that screen, then finishes itself.
                if (currentActivity is MainActivity) {
                    currentActivity.showUnsupportedBrowserScreen()
                } else {
                    Intent(currentActivity, MainActivity::class.java)
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("display_unsupported_browser_screen", true)
                        }
                        .also { currentActivity.startActivity(it) }
                        .also { currentActivity.finish() }
                }
            }

            RendererType.HYBRID -> {
                // The search URL is built with tracking on, parsed, and handed to the trampoline
                // activity under URI_PARAM.
                val uri: Uri =
                    Uri.parse(goToTwaBookingFlow.getWebBookingUrl.buildSearchUrl(searchCriteria, tracked = true))
                Intent(currentActivity, TrampolineTrustedWebActivity::class.java)
                    .putExtra("URI_PARAM", uri)
                    .also(currentActivity::startActivity)

                // The region is resolved again through the constructor's resolver after the
                // launch; only India and Turkey get their own region kind, and every other region
                // is reported as OTHER.
                when (getWebBookingCriteria.resolveRegion()) {
                    Region.INDIA ->
                        analytics.track(BuyButtonClickedEvent(regionKind = RegionKind.INDIA))

                    Region.TURKEY ->
                        analytics.track(BuyButtonClickedEvent(regionKind = RegionKind.TURKEY))

                    Region.NORTH_AMERICA,
                    Region.EASTERN_EUROPE,
                    Region.BLACK_SEA,
                    Region.NOT_MATCHING ->
                        analytics.track(BuyButtonClickedEvent(regionKind = RegionKind.OTHER))
                }
            }
        }
    }
}
