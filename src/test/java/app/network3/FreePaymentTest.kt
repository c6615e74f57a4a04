/*
 * Creates a reservation through the RemoteApi of the application's network injector, adds its
 * passengers, and then runs the two-step free payment. ApiClientFactory starts the payment, and
 * ApiClientDependencies commits it with the payment id that the start returned. Both are built
 * fresh for each call from the same remote API, connection checker, converter factory and error
 * text provider. The order is fixed: the voucher goes on before the start, and the commit needs
 * the start's paymentId. Without a voucher the start already fails with a message.
 */
package app.network3

import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paymentresult.CommitSuccess
import paymentresult.StartFailure
import paymentresult.StartSuccess

/** A reservation that a voucher pays for in full is booked through the free payment: started, then committed. */
@RunWith(RobolectricTestRunner::class)
class FreePaymentTest {

    @get:Rule
    val server = BackendRule()

    /**
     * A getter, so the network is read from the current application on each use.
     */
    private val network get() = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.network

    /**
     * Returns the starter, which is then invoked as a function with the reservation id and token
     * first.
     */
    private fun startFreePayment() =
        ApiClientFactory(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)

    private fun commitFreePayment() =
        ApiClientDependencies(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)

    /** A reservation of one trip with its passenger: its id and token. */
    private fun reservation(): Pair<String, String> {
        // The trip uid picks one ride, and the reservation's id and token are taken from the cart
        // in the response.
        val reservation = network.remoteApi.addReservationItems(mapOf("trip_uid" to "102:0:1:20261220", "currency" to "EUR"))
            .execute().body()!!.cart.reservation
        // Passengers are sent as indexed form-style keys together with the reservation token.
        network.remoteApi.saveReservationPassengers(
            reservation.id,
            mapOf(
                "reservation_token" to reservation.token,
                "passengers[0][firstname]" to "Jane",
                "passengers[0][lastname]" to "Doe",
            ),
        ).execute()
        // Id and token are passed together to each later call on this reservation: voucher, start
        // and commit.
        return reservation.id to reservation.token
    }

    @Test
    fun aReservationTheVoucherPaysForIsBooked() {
        val (id, token) = reservation()
        // Applying the voucher before the start is what makes this reservation free of charge.
        network.remoteApi.addVoucher(id, token, "FREERIDE").execute()

        val start = startFreePayment()(id, token, "jane@example.org", null, "free", "offline")
        assertTrue(start.toString(), start is StartSuccess)
        // The commit takes the payment id from the successful start, with the same method and type
        // strings.
        val commit = commitFreePayment()(id, token, (start as StartSuccess).paymentId, "free", "offline")

        assertTrue(commit.toString(), commit is CommitSuccess)
        // A successful commit carries a non-empty order id and a non-empty download hash.
        assertTrue((commit as CommitSuccess).orderId.isNotEmpty())
        assertTrue(commit.downloadHash.isNotEmpty())
    }

    @Test
    fun aReservationThatCostsSomethingIsNotStarted() {
        val (id, token) = reservation()

        val start = startFreePayment()(id, token, "jane@example.org", null, "free", "offline")

        assertTrue(start.toString(), start is StartFailure)
        // Without the voucher the start fails with the backend's message, and the test stops
        // before any commit.
        assertEquals("The reservation is not free of charge", (start as StartFailure).message)
    }
}
