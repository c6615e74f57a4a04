/*
 * Turns values observed by TicketDetailsFragment into UI actions: opening a PDF or showing error
 * snackbars, launching live trip tracking, opening brand details, the seat map or station
 * navigation, updating the list and showing station locations. The fragment creates one handler
 * per stream with ids 0 to 3, and the list handler creates ids 4 and 5 for each trip leg. Each
 * branch casts the value to the type its stream emits, so a value of another type makes the cast
 * throw.
 */
package app.orders

import app.lifecycle.observeEvent
import app.brand.details.BrandDetailsFragment
import utils.FileUtils.toParcelableTripMetadata
import app.rti.codec.RtiHelper
import androidx.core.os.bundleOf
import app.pkginfo.ChipBindingAdapter.makeSnackbar
import app.resource.ids.StringResources
import app.order.confirmation.GoToPdf as GoToPdfEvent
import app.order.confirmation.OpenPdfSheet as PdfDownloadFailed
import app.order.confirmation.Event as PdfEvent
import app.trip.rti.GoToNewRti
import app.tripdetails2.GoToLocationDetails
import app.tripdetails2.OpenBrandDetails
import app.tripdetails2.OpenSeatMap
import app.tripdetails2.OpenStationNavigation
import app.tripdetails2.TicketTripLegViewModel
import app.lifecycle.observe
import app.tripdetails2.TripDetailsAction

// Handles the values observed by TicketDetailsFragment; id selects which observed stream is handled
class TicketDetailsEventHandler(
    private val fragment: TicketDetailsFragment,
    private val id: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                when (val event = value as PdfEvent) {
                    is GoToPdfEvent -> {
                        // openPdf reports whether a viewer could show the file; when it could not,
                        // the user is asked to install a PDF reader.
                        val isShown = fragment.goToPdfView.openPdf(fragment.requireContext(), event.file, event.url)

                        if (!isShown) {
                            val message = fragment.getString(StringResources.pdf_install_reader_message)
                            // The snackbar attaches to the parent fragment's view;
                            // requireParentFragment and requireView throw if there is no parent or
                            // the parent has no view.
                            val view = fragment.requireParentFragment().requireView()
                            val snackbar = makeSnackbar(view, message)
                            snackbar.duration = 0
                            snackbar.show()
                        }
                    }
                    is PdfDownloadFailed -> {
                        val message = fragment.getString(StringResources.ticket_update_error)
                        val view = fragment.requireParentFragment().requireView()
                        val snackbar = makeSnackbar(view, message)
                        snackbar.duration = -1
                        // Retry calls refresh, which restarts collection of the trip-details UI
                        // state.
                        snackbar.setAction(StringResources.error_message_retry_button_text) {
                            fragment.refresh()
                        }
                        snackbar.show()
                    }
                }
            }
            1 -> {
                val event = value as GoToNewRti
                val navigator = fragment.navigator
                // The trip metadata is converted to its parcelable form so it can travel in the
                // intent.
                val metadata = toParcelableTripMetadata(event.tripMetadata)
                val orderReference = event.orderReference
                val context = navigator.activity
                context.startActivity(
                    RtiHelper.createRtiIntent(context, metadata, orderReference = orderReference)
                )
            }
            2 -> {
                when (val action = value as TripDetailsAction) {
                    is OpenBrandDetails -> {
                        val navigator = fragment.navigator
                        val brandId = action.brandId
                        val brandDetailsFragment = BrandDetailsFragment()
                        // The brand id and a null show_back_button value go in as arguments, then
                        // the dialog is shown over the navigator's activity under the tag
                        // BrandDetailsFragment.
                        brandDetailsFragment.arguments = bundleOf(
                            "order_trip_brand_id" to brandId,
                            "show_back_button" to null
                        )
                        brandDetailsFragment.show(navigator.activity.supportFragmentManager, "BrandDetailsFragment")
                    }
                    is OpenSeatMap -> fragment.navigator.showSeatMap(action.seatMapEntity)
                    is OpenStationNavigation -> {
                        val navigator = fragment.navigator
                        val url = action.url
                        val activity = navigator.activity
                        navigator.urlOpener.openUrl(activity, url, true)
                    }
                }
            }
            3 -> {
                // A null list still reaches submitList, and the safe calls then skip registering
                // leg observers.
                val list = value as List<Any>?
                fragment.adapter.submitList(list)
                // Every emission registers new departure (id 4) and arrival (id 5) observers for
                // each trip leg (TicketTripLegViewModel) in the list.
                list?.filterIsInstance<TicketTripLegViewModel>()?.forEach { item ->
                    fragment.observe(item.departureStationUi.surveyEvent, TicketDetailsEventHandler(fragment, 4))
                    fragment.observe(item.arrivalStationUi.surveyEvent, TicketDetailsEventHandler(fragment, 5))
                }
            }
            // Departure-station events open the station location for the event's order reference.
            4 -> {
                val uiEvent = value as GoToLocationDetails
                fragment.navigator.showStationLocation(uiEvent.orderReference, uiEvent.stationLocation)
            }
            else -> {
                // Arrival-station events (id 5) and any other id take the same path as id 4.
                val uiEvent = value as GoToLocationDetails
                fragment.navigator.showStationLocation(uiEvent.orderReference, uiEvent.stationLocation)
            }
        }
    }
}
