/*
 * Holds the RTI button's label and visibility and starts its availability check.
 * updateRtiVisibility stores the trip and order reference, then either hides the button or
 * launches CheckRtiStatus. CheckRtiStatus and EmitGoToRtiEvent read the mapper, use case, resolver
 * and observables back through public members. navigationEventSource receives their posted events.
 */
package app.tripdetails

import androidx.lifecycle.MutableLiveData
import app.order.notifications.ShouldShowRtiUi
import app.consent.flow2.ConsentRunner
import app.availability.RtiAvailabilityUseCase
import app.order.notifications.OrderTripMapper
import app.orders.model.OrderTrip
import app.time.toZonedDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import theme.StringResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope as ViewScope
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class RtiViewModel(
    private val shouldShowRtiUi: ShouldShowRtiUi,
    val getTripMetadata: OrderTripMapper,
    val getTrackingStatus: RtiAvailabilityUseCase,
    private val analytics: ConsentRunner,
    val getStringFromResId: StringResolver,
    private val ioDispatcher: CoroutineDispatcher,
) {
    val navigationEventSource = MutableLiveData<Any>()
    /**
     * Returns the same LiveData object as navigationEventSource, not a copy.
     */
    val navigationEvents: MutableLiveData<Any>
        get() = navigationEventSource
    val isRtiButtonVisible = ObservableBoolean()
    val rtiButtonText = ObservableField<String>()

    private lateinit var coroutineScope: ViewScope
    lateinit var orderReference: String

    lateinit var trip: OrderTrip

    fun updateRtiVisibility(scope: ViewScope, orderTrip: OrderTrip, orderReference: String) {
        this.orderReference = orderReference
        this.trip = orderTrip

        // True while the current time is before the departure shifted by 24 hours.
        val shouldShowRti = ZonedDateTime.now(shouldShowRtiUi.clock).compareTo(orderTrip.departure.toZonedDateTime().plus(24L, ChronoUnit.HOURS)) < 0
        coroutineScope = scope

        // If station ids or ride uuids are missing, the button is hidden without calling the use
        // case.
        if (shouldShowRti && orderTrip.hasStationIds && orderTrip.hasRideUuids) {
            val tripMetaData = getTripMetadata.toRouteList(orderTrip)
            // The check is launched in the caller's scope, so cancelling that scope cancels it.
            coroutineScope.launch(ioDispatcher) {
                CheckRtiStatus(this@RtiViewModel, orderTrip)()
            }
        } else {
            isRtiButtonVisible.set(false)
        }
    }
}
