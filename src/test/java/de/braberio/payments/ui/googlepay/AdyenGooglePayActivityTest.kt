package de.braberio.payments.ui.googlepay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import androidx.lifecycle.ViewModelProvider
import app.googlepay2.GooglePayPaymentFragment
import app.googlepay2.GooglePayPaymentViewModel
import app.payment.method.PaymentMethodType
import app.payment5.PaymentMethod3
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.storage.entity.payment.LocalPaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The Google Pay screen for the checkout's reservation: it asks the wallet for the payment data of the
 * reservation's total; the wallet stand-in refuses, and the screen closes unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class AdyenGooglePayActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theWalletRefusesThePaymentAndTheScreenClosesUnpaid() {
        steps.checkoutWithPassenger()
        val (screen, fragment) = googlePayStep()
        val payment = screen.get()
        val model = ViewModelProvider(fragment, steps.app.appInjector.viewModelFactory)[GooglePayPaymentViewModel::class.java]
        assertEquals(PaymentMethod3.GOOGLE_PAY, model.adyenGooglePayPayUiModel.paymentMethod.type)
        // The wallet's refusal comes back as the result of the screen's request (code 1), which Robolectric
        // does not deliver from the pending result by itself.
        walletAnswers(payment, AutoResolveHelper.RESULT_ERROR, Intent())
        steps.waitFor("refused wallet") { payment.isFinishing }
        assertNull(shadowOf(payment).nextStartedActivity)
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun theWalletsTokenIsPaidAndTheBanksReturnGoesToTheProvider() {
        steps.checkoutWithPassenger()
        steps.backend.cardRedirectPage = "https://bank.example/3ds/1"
        val (screen, fragment) = googlePayStep()
        val payment = screen.get()
        val model = ViewModelProvider(fragment, steps.app.appInjector.viewModelFactory)[GooglePayPaymentViewModel::class.java]
        // The test plays the wallet: its answer to the screen's request carries the card's token.
        walletAnswers(payment, Activity.RESULT_OK, walletPaymentData("wallet-token-1"))
        // The signed payment goes to the provider, which asks for the bank's check (3DS).
        val sent = steps.waitFor("Google Pay payment") { steps.backend.providerRequests.lastOrNull { "wallet-token-1" in it.second } }
        steps.waitFor("redirect") { model.adyenGooglePayPayUiModel.paymentHash }
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(JSONObject(sent.second).getString("return_url") + "?redirectResult=result-1"))
            .setPackage(payment.packageName)
        // The manifest hands the bank's return to the Google Pay screen, which sends its result to the provider.
        assertEquals(AdyenGooglePayActivity::class.java.name, payment.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        screen.newIntent(back)
        val details = steps.waitFor("action details") { steps.backend.providerRequests.lastOrNull { it.first.encodedPath.endsWith("/payments/details") } }
        assertEquals("result-1", JSONObject(details.second).getJSONObject("adyen_action_details").getJSONObject("details").getString("redirectResult"))
        steps.waitFor("refused payment") { model.adyenGooglePayPayUiModel.errorMessage.get() == "The payment provider did not confirm the payment." }
        assertFalse(shadowOf(payment).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun theProvidersRedirectReachesTheScreen() {
        steps.checkoutWithPassenger()
        steps.backend.cardRedirectPage = "https://bank.example/3ds/1"
        val (screen, fragment) = googlePayStep()
        val payment = screen.get()
        walletAnswers(payment, Activity.RESULT_OK, walletPaymentData("wallet-token-2"))
        // The provider's answer asks for the bank's check (3DS): its action reaches the screen, which then
        // waits for the shopper's return.
        steps.waitFor("redirect action on the screen") { fragment.pendingResume }
    }

    /** Opens the Google Pay step; the backend offers Google Pay, but the picker hides it while the wallet is not ready to pay. */
    private fun googlePayStep(): Pair<ActivityController<AdyenGooglePayActivity>, GooglePayPaymentFragment> {
        val payments = steps.app.appInjector.payments
        payments.adyenClientKey = "live_" + "A1b2C3d4".repeat(4)
        val store = payments.paymentMethods.methodsProvider
        store.set(store.get() + LocalPaymentMethod(PaymentMethodType.GOOGLE_PAY, "adyen", "googlepay", "Google Pay",
            "", null, false, false, "adyen", null, null, null, null))
        val screen = Robolectric.buildActivity(AdyenGooglePayActivity::class.java).setup()
        val fragment = steps.waitFor("Google Pay step") {
            screen.get().supportFragmentManager.findFragmentByTag("AdyenGooglePayPayReservationFragment") as GooglePayPaymentFragment?
        }
        return screen to fragment
    }

    /** The wallet's answer to the screen's request (code 1), which Robolectric does not deliver by itself. */
    private fun walletAnswers(payment: Activity, resultCode: Int, data: Intent) {
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(payment, 1, resultCode, data)
    }

    /** The wallet's payment data, carrying the card's token. */
    private fun walletPaymentData(token: String): Intent {
        val data = JSONObject().put("paymentMethodData", JSONObject().put("info", JSONObject().put("cardNetwork", "VISA"))
            .put("tokenizationData", JSONObject().put("type", "PAYMENT_GATEWAY").put("token", token)))
        return Intent().putExtra(PaymentData.EXTRA_PAYMENT_DATA, data.toString())
    }
}
