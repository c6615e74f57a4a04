// Stands in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves. A
// plain stand-in written from the project's callers; it answers unpaid: a device is never ready to pay
// and loading payment data always fails, so no payment is ever made.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** The environments and themes the payments client is made for. */
object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
    const val THEME_DARK = 0
    const val THEME_LIGHT = 1
}

/** Entry point that makes the payments client. */
object Wallet {
    class WalletOptions private constructor(@JvmField val environment: Int, @JvmField val theme: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            private var theme = WalletConstants.THEME_DARK
            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }
            fun setTheme(theme: Int): Builder = apply { this.theme = theme }
            fun build(): WalletOptions = WalletOptions(environment, theme)
        }
    }

    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions): PaymentsClient = PaymentsClient(options)

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions): PaymentsClient = PaymentsClient(options)
}

/** Thrown by every payment data request of the stand-in. */
class GooglePayUnavailableException : Exception("Google Pay is not available: unpaid")

/** The Google Pay client of one environment. */
class PaymentsClient internal constructor(@JvmField val options: Wallet.WalletOptions) {
    /** Never ready: the stand-in can't pay. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)

    /** Always fails: no payment data is ever handed out. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> = Tasks.forException(GooglePayUnavailableException())
}

/** The readiness request, as the JSON the client is given. */
class IsReadyToPayRequest private constructor(@JvmField val json: String) {
    fun toJson(): String = json

    /** Writes the request as its JSON, as the wallet service reads it. */
    fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(json)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(json)
    }
}

/** The payment data request, as the JSON the client is given. */
class PaymentDataRequest private constructor(@JvmField val json: String) {
    fun toJson(): String = json

    /** Written to the wallet service as its JSON. */
    fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(json)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)
    }
}

/** The payment data a successful request returns, as JSON. */
class PaymentData private constructor(@JvmField val json: String) {
    fun toJson(): String = json

    companion object {
        const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(data: Intent): PaymentData? = data.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }
    }
}

/** Hands a task's result to the activity as an activity result under the request code. */
object AutoResolveHelper {
    const val RESULT_ERROR = 1

    /**
     * A task with payment data gives RESULT_OK with the data; a failed one gives RESULT_ERROR. The
     * result reaches the activity's onActivityResult through its pending result.
     */
    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { done ->
            val pendingResult = activity.createPendingResult(requestCode, Intent(), 0) ?: return@addOnCompleteListener
            val result = if (done.isSuccessful) done.result else null
            if (result is PaymentData) {
                pendingResult.send(activity, Activity.RESULT_OK, Intent().putExtra(PaymentData.EXTRA_PAYMENT_DATA, result.json))
            } else {
                pendingResult.send(activity, RESULT_ERROR, Intent())
            }
        }
    }
}
