/*
 * Opens a find-my-booking screen: it fills the view model's contact and booking fields from the
 * launch extras and, when a ticket link is given, starts a fetch before the Compose content is
 * set. A link containing "pdfqr" gives two path segments for a PDF lookup. A link containing
 * "app/orders" gives a set of uids from its query. View model events come back through
 * handleUiEvent, which finishes the screen or hands off to the external navigator. The view model
 * must be obtained first in onCreate, since observing and the prefills both use it.
 */
package de.braberio.orders.ui.mytickets

import android.net.Uri
import android.os.Bundle
import android.util.Pair
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.InjectingActivity
import app.config4.BuildVariantResolver
import app.config4.BusOperatorVariant
import app.consent.flow2.ConsentRunner
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import findticket.CloseScreen
import app.deeplink.ExternalNavigator
import app.mytickets.find.FindTicketThemedContent
import app.mytickets.find.FindTicketViewModel
import findticket.OpenExternal
import findticket.ReturnOrOpenExternal
import app.mytickets.find.ViewModelUiEvent
import app.lifecycle.observe
import app.yc.FlexboxHelper
import kotlinx.coroutines.launch
import app.logging.Logger
import java.net.URL

class FindTicketActivity : InjectingActivity() {

    lateinit var viewModel: FindTicketViewModel
    lateinit var externalNavigator: ExternalNavigator
    lateinit var imageLoader: BuildVariantResolver
    lateinit var handleNotificationPermission: FlexboxHelper
    lateinit var analytics: ConsentRunner
    lateinit var viewModelUiEvents: ViewModelUiEvent

    /** The app variant whose theme the screen takes. */
    fun getAppVariant(): BusOperatorVariant = imageLoader.resolveVariant()

    /**
     * Routes each view model event. For ReturnOrOpenExternal, a screen started for a result
     * returns RESULT_OK to its caller; a screen started any other way opens the external navigator
     * instead.
     */
    fun handleUiEvent(event: ViewModelUiEvent) {
        when (event) {
            OpenExternal -> externalNavigator.open(this)
            ReturnOrOpenExternal -> if (this.callingActivity != null) {
                setResult(RESULT_OK)
                finish()
            } else {
                externalNavigator.open(this)
            }
            CloseScreen -> finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the activity's view model store, so a recreated activity gets
        // the same instance, and the fetches below run in that instance's scope.
        viewModel = ViewModelProvider(
            viewModelStore, viewModelFactory, defaultViewModelCreationExtras
        )[FindTicketViewModel::class]
        observe(viewModel.uiEvents, ::handleUiEvent)
        val extra = intent.extras
        val email = extra?.getString("email_or_phone")
        val orderNumber = extra?.getString("order_number")
        if (email != null) {
            viewModel.contactInformation.value = email
        }
        if (orderNumber != null) {
            viewModel.bookingNumber.value = orderNumber
        }
        if (extra != null && extra.containsKey("ticket_uri")) {
            val ticketUri = extra.getString("ticket_uri")!!
            if (ticketUri.contains("pdfqr")) {
                // A PDF link ends in .../pdfqr/<first>/<second>
                val pdfLink: Pair<String, String>? = run {
                    try {
                        val path = URL(ticketUri).path
                        if (!path.isNullOrEmpty()) {
                            // Regex.split with limit 0 keeps empty pieces. So "/t/pdfqr/A/B" gives
                            // ["", "t", "pdfqr", "A", "B"], where index 2 equals 5 - 3 and yields
                            // (A, B). A trailing slash adds an empty last piece, and then nothing
                            // matches.
                            val segments = Regex("/").split(path, 0).toTypedArray()
                            for (index in segments.indices) {
                                if (segments[index].equals("pdfqr", ignoreCase = true) && index == segments.size - 3) {
                                    return@run Pair.create(segments[index + 1], segments[index + 2])
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.logException(RuntimeException(e))
                    }
                    null
                }
                // The error is cleared and loading is raised before the launch, so the UI shows
                // progress at once. Nothing checks savedInstanceState, so each recreation of the
                // activity launches the fetch again.
                if (pdfLink != null && !pdfLink.first.isBlank() && !pdfLink.second.isBlank()) {
                    viewModel.errorMessage.value = ""
                    viewModel.isLoading.value = true
                    viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        viewModel.fetchTicketsByPdf(pdfLink)
                    }
                }
            } else if (ticketUri.contains("app/orders")) {
                val uids = Uri.parse(ticketUri).getQueryParameter("uids")
                // For "?uids=a,b,a" the set is {a, b}; a missing or blank parameter gives an empty
                // set and no fetch.
                val callingUids = if (!uids.isNullOrBlank()) {
                    Regex(",").split(uids, 0).toSet()
                } else {
                    emptySet()
                }
                if (callingUids.isNotEmpty()) {
                    viewModel.errorMessage.value = ""
                    viewModel.isLoading.value = true
                    viewModel.viewModelScope.launch(viewModel.dispatcher) {
                        viewModel.fetchTickets(callingUids)
                    }
                }
            }
        }
        setContent {
            FindTicketThemedContent(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on each resume, so returning to it counts again.
        analytics.track(
            TypedTrackingEvent(ScreenName.FIND_MY_BOOKING_SCREEN),
        )
    }

    override fun onStart() {
        super.onStart()
        // Once the event field is set, it is replayed through handleUiEvent on every start.
        if (::viewModelUiEvents.isInitialized) {
            handleUiEvent(viewModelUiEvents)
        }
    }
}
