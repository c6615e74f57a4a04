package dateutils

import app.model2.DateTime
import app.parcel4.ParcelableDateTime

/** The parcelled instant and zone back as the app's [DateTime]. */
fun ParcelableDateTime.toDateTime(): DateTime = DateTime(epochSecond, tz)
