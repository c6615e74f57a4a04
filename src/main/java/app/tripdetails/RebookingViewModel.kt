/*
 * Holds the observable UI state of the upcoming trip card and the steps that fill it.
 * applyTripData copies an UpcomingTrip into the date, id and QR bitmap fields and assigns the
 * lateinit order and orderTrip. checkCanRebook, updateLuggageVisibility and the rebooking
 * coroutines read those values afterwards, so applyTripData must run first. canRebook lists
 * isLoading as a dependency, and the luggage and rebooking flags list canRebook, so change
 * notifications travel down that chain.
 */
package app.tripdetails

import android.graphics.Bitmap
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.booking.BookingQrFinder
import app.orders.model.Order
import app.orders.model.OrderTrip
import app.trip.model.UpcomingTrip
import app.order.notifications.FetchOrderUseCase
import app.order.notifications.OrderTripMapper
import app.order.notifications.UpdatedTicketsChecker
import app.batch.RideCancellationChecker
import app.consent.flow2.ConsentRunner
import app.postbooking.PostBookingLuggageStore
import app.checkout5.CheckoutModelAdapter
import app.state.JsonUtils2
import tickets.RebookingLinkFetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class RebookingViewModel(
    val tripRtiUiModel: RtiViewModel,
    val stationLocationUiModel: TripDetailsViewModel,
    val postBookingAdditionalLuggageUiModel: PostBookingLuggageStore,
    val upcomingTripPlaceHolderUiModel: StationVisibilityTracker,
    val getUpcomingTrip: BookingQrFinder,
    val generateQrCode: QrCodeRenderer,
    val formatUpcomingTripDate: CheckoutModelAdapter,
    val getOrder: FetchOrderUseCase,
    val isTicketUpdated: UpdatedTicketsChecker,
    val isRideCancelled: RideCancellationChecker,
    val getTripMetadata: OrderTripMapper,
    val getRebookingUrl: RebookingLinkFetcher,
    val analytics: ConsentRunner,
    val ioDispatcher: CoroutineDispatcher
) {

    lateinit var scope: CoroutineScope

    val isLoading = ObservableBoolean(false)
    val tripDate = ObservableField<String>()
    val tripId = ObservableField<String>()
    /**
     * Holds the QR code bitmap built in applyTripData, not a station name. It is null when the
     * trip has no QR URL.
     */
    val stationName = ObservableField<Bitmap?>()

    val isRebookingVisible = ObservableBoolean(true)

    // Re-evaluated whenever isLoading changes
    val canRebook: ObservableBoolean = ObservableBoolean(isLoading).also {
        JsonUtils2.addCallback(it) { canRebook ->
            if (canRebook.get()) {
                luggageVisible.set(true)
            }
        }
    }

    /**
     * Mirrors canRebook because get is overridden to read it, and the dependency forwards
     * canRebook's change notifications to this field's observers.
     */
    val showRebookingNote = object : ObservableBoolean(canRebook) {
        override fun get(): Boolean = canRebook.get()
    }

    /**
     * Keeps its own stored value, set by updateLuggageVisibility and the canRebook callback; the
     * dependency only forwards change notifications.
     */
    val luggageVisible = ObservableBoolean(canRebook)

    val showRebookingAction = object : ObservableBoolean(canRebook) {
        override fun get(): Boolean = canRebook.get()
    }

    lateinit var order: Order
    lateinit var orderTrip: OrderTrip

    /** Whether an upcoming trip was loaded (orderTrip is set). */
    fun hasOrderTrip(): Boolean = this::orderTrip.isInitialized

    val mutableEvents = MutableLiveData<ConsumableEvent<BaseComponent>>()
    val events: LiveData<ConsumableEvent<BaseComponent>> = mutableEvents

    /** The upcoming trip card's manage-trip action: sends the order's rebooking link as GoToManageTrip. */
    suspend fun openRebookingUrl() = RebookingUrlCoroutine(this).run()

    suspend fun checkCanRebook() {
        // Both station ids and ride uuids are required; if either is missing, canRebook is set to
        // false without calling the mapper.
        if (!orderTrip.hasStationIds || !orderTrip.hasRideUuids) {
            canRebook.set(false)
            return
        }

        val tripMetadata = getTripMetadata.toRouteList(orderTrip)
        // canRebook takes whatever hasCancelledRide reports for the mapped route list, so a trip
        // with a cancelled ride makes rebooking available.
        canRebook.set(isRideCancelled.hasCancelledRide(tripMetadata))
    }

    suspend fun updateLuggageVisibility() {
        // Hidden up front; within this method, only a positive hasUpdatedTicket check turns it
        // back on.
        luggageVisible.set(false)

        val hasUpdated = isTicketUpdated.hasUpdatedTicket(
            order.orderNumber,
            orderTrip.tripUid
        )

        if (hasUpdated) {
            luggageVisible.set(true)
            return
        }

        // Refresh the order before reloading the upcoming trip
        getOrder.fetchOrder(order.orderNumber, order.orderDownloadHash, false, false, true)

        val upcomingTrip = getUpcomingTrip.findBookingQrCode()
        // A found trip replaces order and orderTrip, so the second check below uses the refreshed
        // trip's tripUid; when no trip is found, the old values stay.
        upcomingTrip?.let(::applyTripData)

        if (isTicketUpdated.hasUpdatedTicket(order.orderNumber, orderTrip.tripUid)) {
            luggageVisible.set(true)
        }
    }

    fun applyTripData(tripData: UpcomingTrip) {
        val departureDate = tripData.orderTrip.departure
        tripDate.set(formatUpcomingTripDate.formatUpcomingTripCard(departureDate))
        tripId.set(tripData.destinationName)
        // Built only when the trip has a QR URL; otherwise null is stored, which clears any
        // earlier bitmap.
        val bitmap = tripData.qrCodeUrl?.let(generateQrCode::generateQrBitmap)

        stationName.set(bitmap)

        order = tripData.order
        orderTrip = tripData.orderTrip
    }
}
