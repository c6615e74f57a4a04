// Stands in for the consent flow of the Usercentrics consent-management SDK (its SDK facade, additional
// consent mode and TCF service), which no registry serves, under the names app.support2.ThreadLocalHolder
// (the banner's accept, deny and save) and app.dispatch9.Dispatcher give them. Consent is kept locally
// (com.usercentrics.sdk.UsercentricsConsentStore); the TCF choices are kept in memory.
package consentsdk

import acm.AdditionalConsentMode
import acmsettings.AcmSettings
import com.usercentrics.sdk.UsercentricsConsentStore
import com.usercentrics.sdk.UsercentricsServiceConsent
import consent.ConsentEventType
import consent.tcf.TCFUserDecisions
import logging.Logger

/** One service'"'"'s decision: its template id and whether it has consent. */
data class UserDecision(val serviceId: String, val consent: Boolean)

/** Turns the banner'"'"'s toggles into decisions: the service decisions and the TCF ones it carries. */
class UserDecisionMapper {
    companion object {
        @JvmStatic
        fun userDecisionsGDPR(decisions: List<*>): List<UserDecision> = decisions.filterIsInstance<UserDecision>()

        @JvmStatic
        fun userDecisionsTCF(decisions: List<*>): TCFUserDecisions =
            decisions.filterIsInstance<TCFUserDecisions>().firstOrNull()
                ?: TCFUserDecisions(emptyList(), emptyList(), emptyList(), emptyList())
    }
}

/** The SDK'"'"'s registry of vendors outside TCF. */
interface VendorRegistry

/** What the SDK facade holds: the additional consent mode, its settings and the logger. */
class ConsentContainer(
    acmSettings: AcmSettings = AcmSettings(),
    additionalConsentMode: AdditionalConsentMode = AdditionalConsentMode(),
    private val logger: Logger = object : Logger {},
) {
    @JvmField val acmSettings: Lazy<Any?> = lazyOf(acmSettings)
    @JvmField val additionalConsentMode: Lazy<Any?> = lazyOf(additionalConsentMode)

    fun logger(): Logger = logger
}

/**
 * The SDK facade the banner'"'"'s buttons reach: accepts, denies or saves the services'"'"' consent (kept
 * locally) and answers the resulting consents; TCF is available when a TCF service is given.
 */
class ConsentManager(
    @JvmField val serviceIds: List<String>,
    private val tcfService: Any? = null,
    @JvmField val container: ConsentContainer = ConsentContainer(),
) {
    private val events = ArrayList<ConsentEventType>()

    /** The banner events tracked so far. */
    val trackedEvents: List<ConsentEventType> get() = synchronized(events) { ArrayList(events) }

    fun acceptAllServices(type: ConsentType): List<UsercentricsServiceConsent> {
        UsercentricsConsentStore.acceptAll(serviceIds)
        return UsercentricsConsentStore.consents()
    }

    fun denyAllServices(type: ConsentType): List<UsercentricsServiceConsent> {
        UsercentricsConsentStore.denyAll(serviceIds)
        return UsercentricsConsentStore.consents()
    }

    fun saveDecisions(decisions: List<UserDecision>, type: ConsentType): List<UsercentricsServiceConsent> {
        UsercentricsConsentStore.save(decisions.associate { it.serviceId to it.consent })
        return UsercentricsConsentStore.consents()
    }

    /** A CCPA opt-out withdraws every service'"'"'s consent; opting back in grants it. */
    fun saveOptOutForCcpa(optOut: Boolean, type: ConsentType): List<UsercentricsServiceConsent> =
        if (optOut) denyAllServices(type) else acceptAllServices(type)

    fun isTcfAvailable(): Boolean = tcfService != null

    fun getTcfService(): Any? = tcfService

    fun track(event: ConsentEventType) {
        synchronized(events) { events.add(event) }
    }
}
