package app.requests

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.result.Result
import de.braberio.network.entity.passenger.PassengerResponse
import de.braberio.network.entity.passenger.PassengerSaveRequestError
import retrofit2.Converter

/**
 * A request about a reservation's passengers: [orderNumber] is the reservation id and
 * [orderDownloadHash] its token. Error bodies parse as PassengerSaveRequestError, whose message
 * is the description and which carries the per-field validation errors of a save.
 */
class OrderRequest(
    val orderNumber: String,
    val orderDownloadHash: String,
    val api: RemoteApi,
    cartRepository: Marker,
    dispatcher: Converter.Factory,
    tokenProvider: Listener,
) : ApiRequest<Any>(
    PassengerResponse::class.java as Class<Any>,
    PassengerSaveRequestError::class.java,
    cartRepository,
    dispatcher,
    tokenProvider,
) {
    override val value: Any? get() = null

    override fun refresh() = Unit

    override fun invalidate() = Unit

    /** The reservation's trips with their passengers (a PassengerResponse on success). */
    fun getMyTripPassengers(): Result = handleCall(api.getPassengers(orderNumber, orderDownloadHash))

    /** Saves the passengers given as form fields (a PassengerSaveResponse on success). */
    fun savePassengers(params: Map<String, String>): Result =
        handleCall(api.saveReservationPassengers(orderNumber, params))
}
