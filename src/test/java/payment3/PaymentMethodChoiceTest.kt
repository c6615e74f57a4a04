/*
 * Builds the payment method mapper over one preferences file. A config cache holds the method
 * list, an issuer mapper holds the chosen key, and the lister, selector and finder each read
 * through that mapper. With nothing stored, nothing is listed or selected. With three stored
 * methods, the unsupported one is dropped and the others keep their order and issuers. The
 * selection stays empty until a key is set, and the finder returns the method of the type it is
 * asked for.
 */
package payment3

import android.content.Context
import app.config.ConfigCache
import app.payment.issuer.IssuerMapper
import app.payment.method.PaymentMethodType
import app.payment2.PaymentMethodMapper
import app.payment2.PaymentSettings
import app.payment5.PaymentMethod3
import com.squareup.moshi.Moshi
import de.braberio.storage.entity.payment.LocalIssuer
import de.braberio.storage.entity.payment.LocalPaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The payment methods of a reservation are kept locally; the one chosen last is found again by its key. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodChoiceTest {

    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("payment_methods", Context.MODE_PRIVATE)
    private val methods = ConfigCache(prefs, Moshi.Builder().build())
    private val selected = IssuerMapper(prefs)
    private val store = PaymentMethodMapper(methods, selected, PaymentSettings(prefs))

    /**
     * Only type, provider, method name and issuers vary; the method name also fills the next
     * parameter, and every other field is empty, null or false.
     */
    private fun method(type: PaymentMethodType, psp: String, method: String, issuers: List<LocalIssuer>? = null) =
        LocalPaymentMethod(type, psp, method, method, "", null, false, false, null, issuers, null, null, null)

    @Test
    fun noStoredMethodsListsNothingAndSelectsNothing() {
        assertTrue(PaymentMethodsLister(store).getPaymentMethods().isEmpty())
        assertNull(PaymentMethodSelector2(store).getSelectedPaymentMethod())
    }

    @Test
    fun unsupportedMethodsAreDroppedAndTheChosenKeyFindsItsMethod() {
        methods.set(listOf(
            method(PaymentMethodType.UNSUPPORTED, "x", "x"),
            method(PaymentMethodType.ADYEN_IDEAL, "adyen", "ideal", listOf(LocalIssuer("1121", "Test Issuer"))),
            method(PaymentMethodType.FREE, "offline", "free"),
        ))
        val listed = PaymentMethodsLister(store).getPaymentMethods()
        assertEquals(listOf(PaymentMethod3.ADYEN_IDEAL, PaymentMethod3.FREE), listed.map { it.type })
        assertEquals("Test Issuer", listed[0].issuers!![0].name)

        // Storing methods does not choose one; a key has to be set.
        assertNull(PaymentMethodSelector2(store).getSelectedPaymentMethod())
        selected.set(PaymentMethod3.FREE.key)
        assertEquals("free", PaymentMethodSelector2(store).getSelectedPaymentMethod()!!.method)
        assertEquals(PaymentMethod3.ADYEN_IDEAL,
            PaymentMethodFinder(store).findByPaymentType(PaymentMethod3.ADYEN_IDEAL).type)
    }
}
