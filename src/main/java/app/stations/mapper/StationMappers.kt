/*
 * Maps an order's trip station between the app model and the backend's remote form, in both
 * directions, one field at a time. Coordinates and country are rebuilt as the other side's types,
 * a missing country stays null, and the remaining fields are passed on as they are.
 */
package app.stations.mapper

import app.country.Coordinates
import app.country.Country
import app.orders.model.OrderTripStation
import de.braberio.network.entity.RemoteCoordinates
import de.braberio.network.entity.RemoteStationCountry
import de.braberio.network.entity.order.RemoteOrderTripStation

/** The station as the backend sends it, for storing an order as its remote form. */
fun OrderTripStation.toRemoteOrderTripStation() = RemoteOrderTripStation(
    id = id,
    uid = uid,
    name = name,
    fullAddress = fullAddress,
    coordinates = RemoteCoordinates(latitude = coordinates.latitude, longitude = coordinates.longitude),
    warnings = warnings,
    country = country?.let { RemoteStationCountry(name = it.name, code = it.code) },
)

/**
 * Inverse of toRemoteOrderTripStation, giving back app types.
 */
fun RemoteOrderTripStation.toOrderTripStation() = OrderTripStation(
    id = id,
    uid = uid,
    name = name,
    fullAddress = fullAddress,
    coordinates = Coordinates(latitude = coordinates.latitude, longitude = coordinates.longitude),
    warnings = warnings,
    country = country?.let { Country(name = it.name, code = it.code) },
)
