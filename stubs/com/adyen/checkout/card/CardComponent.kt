// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.card

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.CardPaymentMethod
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent
import crypto.Encrypter
import de.braberio.R
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** What the card component hands to its callback: the payment data with the card's encrypted fields. */
open class CardComponentState(
    val data: PaymentComponentData<CardPaymentMethod>,
    val isInputValid: Boolean,
    val isReady: Boolean,
    val cardBrand: String?,
    val binValue: String,
    val lastFourDigits: String?,
)

/**
 * The card payment component: its form takes the card number, expiry date (MM/YY), security code and
 * the holder's name, and its pay button submits them. A submit checks the fields (the number's Luhn
 * check digit, an expiry date not in the past, a 3 or 4 digit code), marks each field that fails, and
 * else encrypts each field with the configuration's public key (crypto.Encrypter, as the SDK's
 * client-side encryption does) and hands the encrypted card to the callback's onSubmit. A key that
 * can't encrypt is reported to onError. It only collects the card: the payment is the backend's.
 */
open class CardComponent internal constructor(
    private val paymentMethod: PaymentMethod,
    private val configuration: CardConfiguration,
    private val callback: ComponentCallback<CardComponentState>,
) : ViewableComponent {

    private var cardNumber: EditText? = null
    private var expiryDate: EditText? = null
    private var securityCode: EditText? = null
    private var holderName: EditText? = null

    override fun createView(context: Context, lifecycleOwner: LifecycleOwner): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            cardNumber = field(context, R.id.editText_cardNumber, "Card number", InputType.TYPE_CLASS_NUMBER)
            expiryDate = field(context, R.id.editText_expiryDate, "Expiry date (MM/YY)", InputType.TYPE_CLASS_DATETIME)
            securityCode = field(context, R.id.editText_securityCode, "Security code", InputType.TYPE_CLASS_NUMBER)
            holderName = field(context, R.id.editText_cardHolder, "Name on card", InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
            listOf(cardNumber, expiryDate, securityCode, holderName).forEach { addView(it) }
            addView(Button(context).apply {
                id = R.id.payButton
                text = "Pay"
                setOnClickListener { submit() }
            })
        }

    private fun field(context: Context, viewId: Int, hint: String, type: Int) = EditText(context).apply {
        id = viewId
        this.hint = hint
        inputType = type
    }

    /** Checks the form and, when every field is valid, submits the encrypted card. */
    fun submit() {
        val number = cardNumber?.text?.toString().orEmpty().replace(Regex("[\\s-]"), "")
        val expiry = expiryDate?.text?.toString().orEmpty().trim()
        val cvc = securityCode?.text?.toString().orEmpty().trim()
        val holder = holderName?.text?.toString().orEmpty().trim()

        val expiryMatch = Regex("(\\d{1,2})\\s*/\\s*(\\d{2}|\\d{4})").matchEntire(expiry)
        val month = expiryMatch?.groupValues?.get(1)?.toInt()
        val year = expiryMatch?.groupValues?.get(2)?.let { if (it.length == 2) 2000 + it.toInt() else it.toInt() }

        var valid = true
        if (!isValidNumber(number)) {
            cardNumber?.error = "Invalid card number"
            valid = false
        }
        if (month == null || year == null || month !in 1..12 || isPast(month, year)) {
            expiryDate?.error = "Invalid expiry date"
            valid = false
        }
        if (!cvc.matches(Regex("\\d{3,4}"))) {
            securityCode?.error = "Invalid security code"
            valid = false
        }
        if (!valid) return

        val method = try {
            val encrypter = Encrypter(configuration.publicKey)
            val generationTime = generationTime()
            CardPaymentMethod(
                type = TYPE_SCHEME,
                encryptedCardNumber = encrypter.encrypt(field("number", number, generationTime)),
                encryptedExpiryMonth = encrypter.encrypt(field("expiryMonth", "%02d".format(month), generationTime)),
                encryptedExpiryYear = encrypter.encrypt(field("expiryYear", year.toString(), generationTime)),
                encryptedSecurityCode = encrypter.encrypt(field("cvc", cvc, generationTime)),
                holderName = holder.ifEmpty { null },
                brand = brandOf(number),
            )
        } catch (e: IllegalArgumentException) {
            callback.onError(ComponentError(CheckoutException("The card data could not be encrypted.", e)))
            return
        }
        val state = CardComponentState(
            data = PaymentComponentData(paymentMethod = method),
            isInputValid = true,
            isReady = true,
            cardBrand = method.brand,
            binValue = number.take(6),
            lastFourDigits = number.takeLast(4),
        )
        callback.onStateChanged(state)
        callback.onSubmit(state)
    }

    private fun field(name: String, value: String, generationTime: String): String =
        JSONObject().put(name, value).put("generationtime", generationTime).toString()

    private fun generationTime(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())

    private fun isValidNumber(number: String): Boolean {
        if (!number.matches(Regex("\\d{12,19}"))) return false
        // Luhn: every second digit from the right doubled, the sum a multiple of ten.
        val sum = number.reversed().mapIndexed { index, c ->
            val digit = c - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }

    private fun isPast(month: Int, year: Int): Boolean {
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        val currentMonth = now.get(Calendar.MONTH) + 1
        return year < currentYear || (year == currentYear && month < currentMonth)
    }

    private fun brandOf(number: String): String? = when {
        number.startsWith("4") -> "visa"
        number.matches(Regex("^(5[1-5]|2[2-7]).*")) -> "mc"
        number.matches(Regex("^3[47].*")) -> "amex"
        else -> paymentMethod.brands?.singleOrNull()
    }

    class Provider {
        fun get(
            fragment: Fragment,
            paymentMethod: PaymentMethod,
            configuration: CardConfiguration,
            callback: ComponentCallback<CardComponentState>,
            order: OrderRequest?,
            key: String?,
        ): CardComponent = CardComponent(paymentMethod, configuration, callback)
    }

    companion object {
        const val TYPE_SCHEME = "scheme"

        @JvmField
        val PROVIDER = Provider()
    }
}
