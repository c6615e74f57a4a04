/*
 * Shows the cart-expired screen for the screen name passed in the intent, reports that name to
 * analytics, and lets the user go back to search. returnToSearch clears the local reservation and
 * rebuilds a task stack with the main screen's booking tab beneath the search results for the last
 * saved search criteria.
 */
package de.braberio.checkout.ui.welvolia

import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import app.base.InjectingActivity
import app.welvolia.BackPressedHandler
import app.consent.flow2.ConsentRunner
import app.ui.binding3.ExpirationDialogBinding as ActivityCartExpiredBinding
import de.braberio.activity.MainActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import app.analytics.TrackingEvent
import javax.inject.Inject
import app.booking3.SearchCriteriaMapper
import app.deeplink.ExternalNavigator
import app.booking.store.ReservationCleaner
import resources.R
import search.prefs.SearchPreferences

/**
 * Activity showing the information that the cart expired.
 *
 * Additionally the expired cart is removed
 */
class WelvoLiaActivity : InjectingActivity() {

    @Inject
    lateinit var searchCriteriaStore: SearchPreferences

    @Inject
    lateinit var externalNavigator: ExternalNavigator

    @Inject
    lateinit var clearLocalReservation: ReservationCleaner

    @Inject
    lateinit var analytics: ConsentRunner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityCartExpiredBinding>(this, R.layout.activity_cart_expired)
        // The intent must carry extras with a screen_name, otherwise the !! throws. The same name
        // styles the dialog and becomes the tracked event.
        val screenName = intent.extras!!.getString("screen_name")!!
        binding.dialogView.styleConfig = this to screenName
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(0, this))
        analytics.applyAll(TrackingEvent(screenName))
    }

    /**
     * The reservation is cleared before the new activities start. TaskStackBuilder places the main
     * intent below the search results, so going back from the results leads to the booking tab.
     */
    fun returnToSearch() {
        clearLocalReservation.clearAll()
        val searchParams = SearchCriteriaMapper.toParcelable(searchCriteriaStore.loadState())
        TaskStackBuilder.create(this)
            .addNextIntent(externalNavigator.createMainIntent(this, MainActivity.TabPosition.TAB_POSITION_BOOKING))
            .addNextIntent(SearchResultsActivity.createIntent(this, searchParams))
            .startActivities()
    }
}
