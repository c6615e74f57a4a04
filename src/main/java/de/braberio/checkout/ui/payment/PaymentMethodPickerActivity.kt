/*
 * Lets the user pick a checkout payment method from a list and reports the outcome as the activity
 * result. onCreate sets up the toolbar, starts the Google Pay readiness check and gives the list
 * adapter two callbacks. showPaymentMethods builds rows on an injected dispatcher and submits them
 * on the main thread. Choosing a row stores the method through paymentMethodTracker and finishes
 * with RESULT_OK. Deleting a saved payment removes it and rebuilds the list. The up button, and an
 * empty method list at onStart, both finish with resultCanceled.
 */
package de.braberio.checkout.ui.payment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.base.ActivityHost
import app.base.InjectingActivity
import app.booking.store.PaymentMethodResolver
import app.booking.store.PaymentMethodSaver
import app.booking.store.ReservationSavedPaymentHolder
import app.cart6.Layout2
import app.home.PaymentAdapter as ActionHolder
import app.logging.Logger
import app.resource.ids.StringResources
import app.resources4.DrawableRes
import app.ui.binding3.ContainerBinding
import googlepay.GooglePayReadinessChecker
import javax.inject.Inject
import payment3.AvailablePaymentMethods
import paymentselection.CompositionLocalHolder
import payment3.PaymentMethodFinder
import payment3.PaymentMethodsLister
import payment3.SavedPaymentSummaryProvider
import utils.FileUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.PaymentTypeUiModel
import app.home.RecentPaymentUiModel
import app.passenger3.NoSavedPaymentId
import app.passenger3.NonSavablePayment
import app.passenger3.SavablePayment
import app.passenger3.SavedPaymentId
import app.payment5.PaymentMethod2
import app.payment5.PaymentMethod3
import app.payment5.SavedPaymentSummary
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher as v_2

class PaymentMethodPickerActivity : InjectingActivity(), ActivityHost {
    @Inject
    lateinit var googlePayAvailability: GooglePayReadinessChecker

    @Inject
    lateinit var getAvailablePaymentMethods: PaymentMethodsLister

    @JvmField @Inject
    var paymentMethodState: PaymentMethodFinder? = null

    @JvmField @Inject
    var paymentMethodRouter: PaymentMethodResolver? = null

    @JvmField @Inject
    var paymentMethodTracker: PaymentMethodSaver? = null

    @JvmField @Inject
    var paymentMethodMapper: ReservationSavedPaymentHolder? = null

    @JvmField @Inject
    var paymentMethodLauncher: SavedPaymentSummaryProvider? = null

    @JvmField @Inject
    var paymentMethodResolver: CompositionLocalHolder? = null

    @JvmField @Inject
    var paymentMethodFilter: AvailablePaymentMethods? = null

    @JvmField @Inject
    var paymentMethodCallback: ActionHolder? = null

    /**
     * Dispatcher that showPaymentMethods and deleteSavedPayment switch to for reading the methods
     * and deleting saved payments.
     */
    @JvmField
    @Inject
    var paymentMethodsFlow: v_2? = null

    @JvmField
    @Inject
    var paymentMethodsStateFlow: v_2? = null

    override val screenName = "Payment Method Picker"

    var dialog: AlertDialog? = null

    private lateinit var binding: ContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, Layout2.activity_payment_method_picker)

        setSupportActionBar(binding.contentBinding.toolbar)

        supportActionBar?.apply {
            setHomeAsUpIndicator(DrawableRes.ic_logo_toolbar)
            // Up shows the logo drawable in place of the arrow, and a tap on it arrives as
            // android.R.id.home in onOptionsItemSelected.
            setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
            title = SpannableStringBuilder(getString(StringResources.action_bar_title_payment_method_picker))
        }

        if (FileUtils.isAccessibilityEnabled(this)) {
            val description = getString(StringResources.action_bar_title_payment_method_picker)
            binding.root.announceForAccessibility(description)
        }

        // The result is kept on the checker (isReady), where the payment method list reads it.
        googlePayAvailability.checkReadiness { }

        // The list: each payment method of the reservation (the checkout loaded them), its saved payment first.
        paymentMethodCallback = ActionHolder(::deleteSavedPayment, ::choosePaymentMethod)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter holds deleteSavedPayment and choosePaymentMethod as its callbacks, so row
        // actions land back in this activity.
        binding.recyclerView.adapter = paymentMethodCallback
        showPaymentMethods()
    }

    /**
     * Each method yields its saved-payment row, when getSavedPaymentSummary returns one, followed
     * by its type row. For example, card with a saved card plus PayPal without one gives three
     * rows: saved card, card, PayPal.
     */
    private fun showPaymentMethods() = lifecycleScope.launch {
        val rows = withContext(paymentMethodsFlow!!) {
            getAvailablePaymentMethods.getPaymentMethods().flatMap { method ->
                listOfNotNull(paymentMethodLauncher!!.getSavedPaymentSummary(method)?.let { RecentPaymentUiModel(it, method) }, PaymentTypeUiModel(method))
            }
        }
        // After withContext the coroutine is back on lifecycleScope's main dispatcher, so the
        // adapter is updated there.
        paymentMethodCallback!!.submitList(rows)
    }

    /** Stores the chosen method (with the saved payment chosen, or new details) for the checkout's pay step. */
    private fun choosePaymentMethod(method: PaymentMethod2, saved: SavedPaymentSummary?) {
        // Methods that forbid saving get NonSavablePayment. Others get SavablePayment with the
        // saved entry's localId, or NoSavedPaymentId when saved is null because new details were
        // chosen.
        paymentMethodTracker!!.savePaymentMethod(
            if (!method.savePaymentInfoAllowed) NonSavablePayment(method.type)
            else SavablePayment(method.type, saved?.let { SavedPaymentId(it.localId) } ?: NoSavedPaymentId),
        )
        // No data intent is attached, so the choice travels only through paymentMethodTracker.
        setResult(RESULT_OK)
        finish()
    }

    private fun deleteSavedPayment(saved: SavedPaymentSummary) {
        lifecycleScope.launch {
            withContext(paymentMethodsFlow!!) {
                // PAYPAL entries are deleted from the paypal store, and every other type is
                // treated as a credit card.
                if (saved.paymentType == PaymentMethod3.PAYPAL) paymentMethodResolver!!.paypal.delete(saved.localId)
                else paymentMethodResolver!!.creditCards.deleteCard(saved.localId)
            }
            // This runs only after the deletion returns, so the rebuilt list reads the stores
            // without the removed entry.
            showPaymentMethods()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up counts as a cancel, so no method is stored.
                setResult(resultCanceled)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // onStart runs after onCreate and on every return to the foreground. With nothing to
        // offer, the screen closes as cancelled.
        if (getAvailablePaymentMethods.getPaymentMethods().isEmpty()) {
            setResult(resultCanceled)
            finish()
        }
    }

    override fun onStop() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            Logger.log(e.message!!)
        }
        super.onStop()
    }

    companion object {
        const val resultCanceled = 0
    }
}
