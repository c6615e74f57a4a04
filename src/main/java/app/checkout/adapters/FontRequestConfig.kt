package app.checkout.adapters

import android.content.Context
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/**
 * Checkout tracking keys and values; kind picks the event (5 (values), paired with
 * CheckoutFormatter's key 5). The event they name can't be told from the callers, so resolve gives
 * null (the tracker is skipped) and lookup gives no values.
 */
class FontRequestConfig(val kind: Int) : KeyResolver, ValueLookup {

    override fun resolve(step: ConsentStep?): String? = null

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()

    companion object {
        /**
         * Prepares the Garsatia core's storage before its preferences file is opened
         * (ActivityScopedProvider 17); plain shared preferences need no set-up here.
         */
        @JvmStatic
        fun initialize(context: Context) {
        }
    }
}
