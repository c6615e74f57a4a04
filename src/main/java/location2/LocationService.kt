/*
 * Resolves the current location from storage. An injected location comes first. The cached one is
 * used only when networkStrategy.enabled is true. A known result becomes the current location and
 * is written to the cache. Both stored entries are LocationDataResponse JSON, handled by the same
 * serializer, and location keeps its default value until one is found or saved.
 */
package location2

import app.consent3.ConsentState
import app.json.JsonDeserializer
import app.location2.LocationCacheHolder
import com.usercentrics.sdk.v2.location.data.LocationData
import com.usercentrics.sdk.v2.location.data.LocationDataResponse
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import app.storage.StorageKey

public class LocationService(
    private val repository: LocationCacheHolder,
    private val networkStrategy: ConsentState
) {
    public var location: UsercentricsLocation = UsercentricsLocation()

    public fun loadLocation(): Boolean {
        var savedLocation = retrieveInjectedLocation()
        // Fall back to the cached location only when the network strategy allows it
        if (savedLocation?.isUnknown != false && networkStrategy.enabled) {
            savedLocation = retrieveCachedLocation()
        }

        // For example, a known injected location is saved and the method returns true. If both
        // entries are absent, location is left unchanged and the method returns false.
        return savedLocation?.takeIf { !it.isUnknown }?.let {
            this.saveLocation(it)
            true
        } ?: false
    }

    private fun retrieveInjectedLocation(): UsercentricsLocation? {
        // A missing key yields null, while malformed JSON makes decodeFromString throw.
        return this.repository.locationCache.storage.getString(StorageKey.INJECTED_LOCATION.text, null)
            ?.let { JsonDeserializer.json.decodeFromString(LocationDataResponse.serializer(), it) }
            ?.locationData?.onlineLocation
    }

    private fun retrieveCachedLocation(): UsercentricsLocation? {
        return this.repository.locationCache.storage.getString(StorageKey.LOCATION_CACHE.text, null)
            ?.let { JsonDeserializer.json.decodeFromString(LocationDataResponse.serializer(), it) }
            ?.locationData?.onlineLocation
    }

    public fun saveLocation(location: UsercentricsLocation) {
        this.location = location
        val toStoredLocationData = LocationDataResponse(locationData = LocationData(onlineLocation = location))
        val serializeToLocation = JsonDeserializer.json.encodeToString(LocationDataResponse.serializer(), toStoredLocationData)
        // This always writes the cache key, so an injected location is copied into the cache too.
        this.repository.locationCache.storage.putString(StorageKey.LOCATION_CACHE.text, serializeToLocation)
    }
}
