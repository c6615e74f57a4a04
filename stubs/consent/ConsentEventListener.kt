// Stand-in for the Usercentrics SDK's banner event callback, which no registry serves, under the
// name the sources give it (consent.ConsentEventListener): hears which button was used on which layer.
package consent

interface ConsentEventListener {
    fun onConsentEvent(event: ConsentEventType)
}
