package mapping

import app.cities.CityInfo
import app.geo2.ParcelableLocation
import parcel.ParcelableCity

/** The city as a trip's origin or destination carries it. */
fun CityInfo.toDomain(): ParcelableCity =
    ParcelableCity(
        id = id,
        uid = uid,
        name = name,
        slug = slug,
        countryCode = countryCode,
        subdivisionCode = subdivisionCode,
        timeZoneOffsetInSeconds = timeZoneOffsetInSeconds,
        location = ParcelableLocation(location.latitude, location.longitude),
    )
