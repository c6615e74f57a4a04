/*
 * Decides where the seat reservation flow goes by counting trip legs across every trip in the
 * offer metadata. When there is more than one leg it posts SeatLimitExceeded and runs the
 * analytics step. When there is exactly one it posts a GoToSeatReservation event built from that
 * leg. With zero legs, which includes missing metadata, nothing is posted. The offer data must be
 * assigned before updateOfferState is called.
 */
package seatreservation

import androidx.lifecycle.MutableLiveData
import app.ancillary2.AncillaryOfferData
import app.checkout5.CheckoutMapper
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.event.ConsumableEvent
import app.trip.seats.TrackerConfig
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import theme.StringResolver

class SeatReservationViewModel(
    val getStringFromResId: StringResolver,
    val analytics: ConsentRunner,
    val getSeatReservationDescriptionText: SeatReservationDependencies,
    val productEntityBuilder: CheckoutMapper,
    val getUserCurrency: CurrencyStoreHolder
) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so callers
     * must set it before updateOfferState.
     */
    lateinit var ancillaryOfferData: AncillaryOfferData

    private val offerDataLiveData = MutableLiveData<ConsumableEvent<Any>>()
    /**
     * Exposes the same LiveData instance as the private field, so observers receive every event
     * posted by updateOfferState.
     */
    val offerData: MutableLiveData<ConsumableEvent<Any>> = offerDataLiveData
    val navigationEvent = ObservableField<String>()
    val errorEvent = ObservableField<CharSequence>()
    val offerDataSource = ObservableBoolean()
    val offerDataSourceCopy = ObservableBoolean()

    fun updateOfferState() {
        // For example, trips with 1 and 2 legs give 3, which takes the limit branch; null metadata
        // or trips give 0.
        val totalTripLegsCount: Int =
            ancillaryOfferData.metadata?.trips?.sumOf { it.tripLegs.size } ?: 0

        // Seat reservation opens directly only when the offer covers a single trip leg
        if (totalTripLegsCount > 1) {
            // LiveData setValue must run on the main thread, so this method must be called there
            // as well.
            offerDataLiveData.setValue(ConsumableEvent(SeatLimitExceeded))
            analytics.applyAll(TrackerConfig(11))
        } else if (totalTripLegsCount == 1) {
            // Exactly one leg exists here, so metadata and its trips are present.
            val tripMetadata = ancillaryOfferData.metadata!!.trips.first()
            // The cities and uids come from the first leg of the first trip.
            val tripLeg = tripMetadata.tripLegs.first()
            val event = GoToSeatReservation(
                cityFrom = tripLeg.fromCityName,
                cityTo = tripLeg.toCityName,
                tripUid = tripMetadata.tripUid,
                tripLegUid = tripLeg.tripLegUid
            )
            offerDataLiveData.setValue(ConsumableEvent(event))
        }
    }
}
