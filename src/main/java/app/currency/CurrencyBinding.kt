package app.currency

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/** The values of an app-start event that reports the user's currency; kind names the event. */
class CurrencyBinding(val currency: String, val kind: Int) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = mapOf("currency" to currency)
}
