// Stands in for the Datadog Android SDK's tracking-consent provider (no registry serves the SDK), under
// the name the sources give it: the current consent, told when it changes, and the listeners that
// want to hear of it.
package consent.provider

import G7.a_2 as ConsentState
import consent.listener.ConsentListener

interface ConsentProvider {
    fun consentState(): ConsentState

    fun onConsentChanged(consent: ConsentState)

    fun addListener(listener: ConsentListener?)

    fun removeListener(listener: ConsentListener?)
}
