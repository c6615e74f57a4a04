package app.mapping

import connection.ConnectionCity
import connection.ConnectionStation
import de.braberio.network.entity.connectiondetails.RemoteConnectionCity

object ConnectionCityMapper {
    /** A city of the connection details with its stations, as the backend sends it. */
    @JvmStatic
    fun toConnectionCity(city: RemoteConnectionCity): ConnectionCity = ConnectionCity(
        name = city.name,
        id = city.id,
        legacyId = city.legacyId,
        slug = city.slug,
        countryCode = city.countryCode,
        subdivisionCode = city.subdivisionCode,
        stations = city.stations.mapTo(ArrayList()) { ConnectionStation(it.name, it.uid, it.slug) },
        timeZoneOffsetInSeconds = city.timeZoneOffsetInSeconds,
    )
}
