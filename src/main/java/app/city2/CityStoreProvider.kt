package app.city2

import app.cities.CityInfo
import app.location3.Location
import de.braberio.storage.entity.caldalio.LocalCity

/**
 * Wraps a single CityStore reference and nothing else.
 */
class CityStoreProvider(
    val cityStore: CityStore,
) {
    /** The origin city the exploration map saved last, or null when none was saved. */
    fun getLastCity(): CityInfo? = (cityStore.cache.takeIf { it.isSet() }?.get() as LocalCity?)?.let {
        CityInfo(it.id, it.name, Location(it.coordinates.latitude, it.coordinates.longitude), it.uuid, it.slug, it.countryCode, it.subdivisionCode, it.timeZoneOffsetInSeconds)
    }
}
