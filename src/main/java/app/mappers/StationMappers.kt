package app.mappers

import app.autocomplete2.ParcelableAutoCompleteStation
import app.autocomplete2.ParcelableAutoCompleteStationCity
import app.geo2.ParcelableLocation
import model.location.ParcelableAirport
import model.location.ParcelableCountry
import places.AutoCompleteStation

/** The picked [station] as the parcelable the station search hands back to its caller. */
fun assembleOrderTripEntity(station: AutoCompleteStation): ParcelableAutoCompleteStation =
    ParcelableAutoCompleteStation(
        name = station.name,
        slug = station.slug,
        id = station.id,
        importanceOrder = station.importanceOrder,
        distance = station.distance,
        address = station.address,
        zipCode = station.zipCode,
        city = station.city.let { ParcelableAutoCompleteStationCity(it.id, it.legacyId, it.name, it.slug) },
        country = ParcelableCountry(station.country.name, station.country.code),
        location = ParcelableLocation(station.location.latitude, station.location.longitude),
        airport = station.airport?.let { ParcelableAirport(it.iataCode) },
    )
