// Stands in for the Snowplow Android tracker (com.snowplowanalytics.snowplow), which no registry serves
// at the versions tried. A plain stand-in written from the project's callers; nothing is sent.
package com.snowplowanalytics.snowplow.event

/** A tracked event, with the entities (contexts) it carries. */
abstract class Event {
    private val entities = ArrayList<Any>()

    fun contexts(): MutableList<Any> = entities
}
