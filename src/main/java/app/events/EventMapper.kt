package app.events

import app.consent.flow2.ConsentStep

/** Gives a tracking step the values of its event, keyed by the names the tracker reads. */
interface EventMapper {
    fun lookup(step: ConsentStep): Map<String, Any>
}
