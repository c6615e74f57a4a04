package app.attributes

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/** The values of a tracking event that carries a list of items. */
class AttributedType(val list: ArrayList<Any?>) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = mapOf("items" to list)
}
