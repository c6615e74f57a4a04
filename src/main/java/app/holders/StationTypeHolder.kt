package app.holders

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.station3.StationType

/** The values of a tracking event about a kind of station; kind names the event. */
class StationTypeHolder(val kind: Int, val stationType: StationType) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = mapOf("stationType" to stationType)
}
