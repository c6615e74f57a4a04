package de.braberio.checkout.ui

import android.widget.EditText
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SMS reservation: the extras card's switch turned on and a number typed make it the
 * reservation's SMS number, which the payment requests send.
 */
@RunWith(RobolectricTestRunner::class)
class SmsReservationTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theNumberTypedUnderTheSmsSwitchIsTheOneThePaymentSends() {
        val checkout = steps.checkoutWithPassenger()
        val reservationInfo = steps.app.appInjector.payments.reservationInfo
        assertNull(reservationInfo.fallbackValue)

        checkout.view("ves_switch").performClick()
        val phone = steps.waitFor("SMS phone field") { shown(checkout.view("ves_phone_container"), EditText::class.java).firstOrNull() }
        phone.setText("15123456789")

        // The dial code is the device locale's country's.
        val sent = steps.waitFor("SMS number") { reservationInfo.fallbackValue }
        assertTrue(sent, Regex("\\+\\d{1,3}15123456789").matches(sent))
    }
}
