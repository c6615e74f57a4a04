package app.notification2

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/**
 * Values of the post-booking luggage event of a screen (kind 3, with the screen it is shown on). Its key
 * (app.payment3.ExpirationDateFormatter) names no tracker, so no tracker asks for them: lookup gives no values.
 */
class NotificationHandler(val kind: Int, val source: Any?) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
