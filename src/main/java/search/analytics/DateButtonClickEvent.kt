package search.analytics

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import search.navigation.DatePickerType
import snowplow.SnowplowEvent

/**
 * A tap on one of the search mask's date fields, which opens the date picker: Snowplow gets a
 * "Date Picker" "date_button_click" event whose property is the field; other trackers skip it.
 */
class DateButtonClickEvent(val type: DatePickerType) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> if (step is SnowplowTracker) "date_button_click" else null }

    override fun getLookup(): ValueLookup = ValueLookup {
        val event = SnowplowEvent("Date Picker", "date_button_click")
        event.property = type.value
        mapOf("snowplow_event" to event)
    }
}
