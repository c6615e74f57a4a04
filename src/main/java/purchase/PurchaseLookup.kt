package purchase

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import booking.Booking
import countries.GetCountryName
import serialization.EventSerializer

/**
 * The values of a purchase event: the booking, its currency and country. The names the trackers
 * read them under can't be told from the callers, so the lookup gives no values.
 */
class PurchaseLookup(
    val booking: Booking,
    val event: ConsentContext,
    val currency: String,
    val getCountryName: GetCountryName,
    val serializer: EventSerializer,
    val kind: Int,
) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
