package app.payment

import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A payment asks the backend to sign it first; for a reservation the backend does not know, the payment ends there. */
@RunWith(RobolectricTestRunner::class)
class PaymentSignatureRepositoryTest {

    @get:Rule
    val server = BackendRule()

    private val network get() = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.network

    private fun repository() = PaymentSignatureRepository(
        network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider
    )

    @Test
    fun aBookedReservationIsSigned() {
        val cart = network.remoteApi.addReservationItems(mapOf("trip_uid" to "102:0:1:20261220", "currency" to "EUR"))
            .execute().body()!!.cart
        val result = repository().requestSignature(cart.reservation.id, cart.reservation.token, "jane@example.org", "")
        assertTrue(result.toString(), result is PaymentSuccessResult)
        assertTrue(Regex("[0-9a-f]{64}").matches((result as PaymentSuccessResult).response.signature))
    }

    @Test
    fun unknownReservationIsNotSignedAndNotRetried() {
        val result = repository().requestSignature("no-such-reservation", "token", "jane@example.org", "")
        assertTrue(result.toString(), result is PaymentErrorResult)
        result as PaymentErrorResult
        // The backend's answer is no payment error, so the request reports a response it cannot read.
        assertFalse(result.isRetryable)
        assertEquals("err_invalid_json", result.errorDescription)
    }
}
