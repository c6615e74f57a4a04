package consentmapping

import com.usercentrics.sdk.UsercentricsServiceConsent
import consent5.ConsentData
import consent5.ConsentService

/**
 * The app's service for a consent service's name: the name matched to a [ConsentService] entry,
 * ignoring case, spaces and dashes ("Firebase Analytics" gives FIREBASE_ANALYTICS); any other name
 * gives UNKNOWN.
 */
fun String.getService(): ConsentService {
    val key = trim().uppercase().replace(' ', '_').replace('-', '_')
    return ConsentService.values().firstOrNull { it.name == key } ?: ConsentService.UNKNOWN
}

/** The stored consents as the app's service states, one entry per consent, in order. */
fun List<UsercentricsServiceConsent>.toServiceConsentMap(): ArrayList<ConsentData> =
    mapTo(ArrayList()) { consent ->
        val name = consent.dataProcessor.ifBlank { consent.templateId }
        ConsentData(name.getService(), consent.status)
    }
