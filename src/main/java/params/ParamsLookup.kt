package params

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/** The values of an action event: the parameters it was built with. */
class ParamsLookup(val kind: Int, val params: Map<String, String>) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = HashMap<Any?, Any?>(params)
}
