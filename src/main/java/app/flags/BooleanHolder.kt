package app.flags

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/** The values of a tracking event that reports a switch: whether it is on. */
class BooleanHolder(val flag: Boolean) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = mapOf("enabled" to flag)
}
