package app.delegate

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.enums.ValueEnum

/** The values of a tracking event that reports one choice ([value]); kind names the event. */
class DelegatingAdapter(val kind: Int, val value: ValueEnum) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = mapOf("value" to value)
}
