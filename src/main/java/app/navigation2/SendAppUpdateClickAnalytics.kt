package app.navigation2

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentRunner
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracks what the user does with the soft and force update cards: the update type ("soft" or
 * "force") and the action ("view", "download", "cancel").
 */
class SendAppUpdateClickAnalytics(val analytics: ConsentRunner) {
    fun track(updateType: String, action: String) {
        analytics.track(AppUpdateClick(updateType, action))
    }

    /** The update cards' name for [track]. */
    fun trackEvent(updateType: String, action: String) = track(updateType, action)
}

/** One update card interaction, tracked as "app_update_click". */
class AppUpdateClick(val updateType: String, val action: String) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "app_update_click".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup =
        ValueLookup { mapOf<Any?, Any?>("update_type" to updateType, "action" to action) }
}
