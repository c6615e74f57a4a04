package consent6

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentRunner
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/** The checkout step that asks for a consent. */
enum class Steps { TRAVEL_CONSENT }

/** The kind of consent that the checkout asks for. */
enum class ConsentCategory { TRAVEL_CONSENT }

/** Tracked when a consent must be given before buying: "consent_required", with its step and category. */
class ConsentRequiredEvent(val step: Steps, val category: String) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "consent_required".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup =
        ValueLookup { mapOf<Any?, Any?>("step" to step.name, "category" to category) }
}

/** Tracked each time the children consent is shown or hidden: "children_consent_screen_view". */
class ConsentScreenViewEvent : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "children_consent_screen_view".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}

/** Tracks that [step] requires the consent of [category]. */
fun ConsentRunner.consentRequired(step: Steps, category: String) = track(ConsentRequiredEvent(step, category))

/** Tracks a view of the children consent. */
fun ConsentRunner.trackConsentScreenView() = track(ConsentScreenViewEvent())
