package dateevents

import analytics.events.ScreenName
import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import serialization.Serializer
import snowplow.SnowplowEvent

/**
 * A date picked in the search mask: [date] as the field shows it, whether it is the return date,
 * and the [screen] it was picked on. Snowplow gets it as a "Date Picker" "date_selected" event
 * labelled with the date, its property the field and its url the screen's key; other trackers
 * skip it. [serializer] is the search mask's serializer, kept as given.
 */
class DateSelectedEvent(
    @JvmField val date: String,
    @JvmField val serializer: Serializer,
    @JvmField val isReturnDate: Boolean,
    @JvmField val screen: ScreenName,
) : ConsentContext {

    /** The return date's form. */
    constructor(date: String, serializer: Serializer, screen: ScreenName) : this(date, serializer, true, screen)

    override fun getKey(): KeyResolver = KeyResolver { step -> if (step is SnowplowTracker) "date_selected" else null }

    override fun getLookup(): ValueLookup = ValueLookup {
        val event = SnowplowEvent("Date Picker", "date_selected")
        event.label = date
        event.property = if (isReturnDate) "return_date" else "departure_date"
        event.url = screen.key
        mapOf("snowplow_event" to event)
    }
}
