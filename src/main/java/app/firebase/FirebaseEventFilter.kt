/*
 * Resolves a key for a consent step: a CommerceTracker whose preset eventName is add_to_cart or
 * begin_checkout gets that name back, other names are logged and yield null, and any other step
 * yields null without logging.
 */
package app.firebase

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.logging.Logger
import tracking.CommerceTracker

class FirebaseEventFilter : KeyResolver {
    var eventName: String? = null

    override fun resolve(tracker: ConsentStep): String? {
        var result: String? = null
        if (tracker is CommerceTracker) {
            result = when (eventName) {
                "add_to_cart", "begin_checkout" -> eventName
                else -> {
                    Logger.d("Dropping unsupported firebase event $eventName")
                    null
                }
            }
        }
        return result
    }

}
