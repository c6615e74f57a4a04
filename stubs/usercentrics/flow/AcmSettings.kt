// Stands in for the consent flow of the Usercentrics consent-management SDK (its SDK facade, additional
// consent mode and TCF service), which no registry serves, under the names app.support2.ThreadLocalHolder
// (the banner's accept, deny and save) and app.dispatch9.Dispatcher give them. Consent is kept locally
// (com.usercentrics.sdk.UsercentricsConsentStore); the TCF choices are kept in memory.
package acmsettings

/** Whether the additional consent mode is switched on in the settings. */
class AcmSettings(private val enabled: Boolean = false) {
    fun isEnabled(): Boolean = enabled
}
