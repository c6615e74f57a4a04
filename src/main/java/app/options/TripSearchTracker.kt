package app.options

import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.settings3.SettingsVariant
import countries.GetCountryName
import serialization.EventSerializer

/**
 * What the search mask tracks a started search with: the user's currency, the tracker, the event
 * serializer, the settings variant that picks the event's key and the country names.
 */
class TripSearchTracker(
    val currencyProvider: CurrencyStoreHolder,
    val tracker: ConsentRunner,
    val serializer: EventSerializer,
    val settingsVariant: SettingsVariant,
    val countryNameProvider: GetCountryName,
)
