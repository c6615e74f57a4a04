// Stand-in for the Usercentrics SDK's instance (UsercentricsSDK), which no registry serves, under the
// name the sources give it (consentsdk.ConsentSdk): the consents it keeps (those of the consent
// stand-in, com.usercentrics.sdk.UsercentricsConsentStore) and the banner events it is told to track,
// which are kept in memory and sent nowhere.
package consentsdk

import com.usercentrics.sdk.UsercentricsConsentStore
import com.usercentrics.sdk.UsercentricsServiceConsent
import consent.ConsentEventType

class ConsentSdk {
    /** The banner events tracked so far, oldest first. */
    @JvmField val trackedEvents: MutableList<ConsentEventType> = java.util.Collections.synchronizedList(ArrayList())

    fun consents(): List<UsercentricsServiceConsent> = UsercentricsConsentStore.consents()

    /** Tracks a banner event. */
    fun handle(event: ConsentEventType) {
        trackedEvents.add(event)
    }

    companion object {
        private val shared = ConsentSdk()

        @JvmStatic
        fun instance(): ConsentSdk = shared
    }
}
