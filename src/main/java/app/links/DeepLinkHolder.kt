package app.links

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/** The values of the app-start event of a region whose consent follows its currency. */
class DeepLinkHolder : ValueLookup {
    var currency: String? = null

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = mapOf("currency" to currency)
}
