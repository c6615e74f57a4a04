package app.payment

import app.injection.NetworkModule
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A payment asks the backend to sign it first; for a reservation the backend does not know, the payment ends there. */
@RunWith(RobolectricTestRunner::class)
class PaymentSignatureRepositoryTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn.startForApp()
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
    }

    @Test
    fun unknownReservationIsNotSignedAndNotRetried() {
        val network = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.network
        val repository = PaymentSignatureRepository(
            network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider
        )
        val result = repository.requestSignature("no-such-reservation", "token", "jane@example.org", "")
        assertTrue(result.toString(), result is PaymentErrorResult)
        result as PaymentErrorResult
        assertFalse(result.isRetryable)
        assertEquals("Error(message=${result.message}, isRetryable=false, errorDescription=${result.errorDescription})", result.toString())
    }
}
