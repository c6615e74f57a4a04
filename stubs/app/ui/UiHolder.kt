// Stands in for the consent SDK's banner UI holder (Usercentrics keeps it internal; no registry serves
// the SDK), under the names app.banner.BannerController gives it: what the banner's layers work with.
package app.ui

import consentsdk.ConsentSdk

class UiHolder(
    @JvmField val consentHandler: BannerConsentHandler,
    @JvmField val actionHandler: Any?,
    @JvmField val session: BannerSession,
)

/**
 * The consents the banner shows ([store]), the controller id its answers carry and the consent
 * handler its layers' buttons call ([handler]).
 */
class BannerConsentHandler(
    @JvmField val store: ConsentSdk,
    @JvmField val controllerId: String,
    @JvmField val handler: app.consent.ConsentHandler,
)

/** The banner's session: its id and what its layers are given. */
class BannerSession(@JvmField val id: String?, @JvmField val dependencies: BannerDependencies)

class BannerDependencies(@JvmField val dataProvider: Any?, @JvmField val messaging: Any?)
