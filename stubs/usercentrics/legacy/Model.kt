// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package model

import shading.ColorShades
import customization.StyleHolder
import toggles.ToggleColors

/** Labels that screen readers announce on the consent layers. */
class AriaLabels(
    @JvmField val acceptAll: String?,
    @JvmField val denyAll: String?,
    @JvmField val close: String?,
    @JvmField val moreInfo: String?,
    @JvmField val languageSelector: String?,
    @JvmField val saveSettings: String?,
    @JvmField val tabs: String?,
    @JvmField val vendorLink: String?,
    @JvmField val logo: String?,
)

/** The colours of the consent layers: text shades, the button styles, toggle colours and the layer's background. */
class ColorPalette(
    @JvmField val text: ColorShades,
    @JvmField val acceptButton: StyleHolder,
    @JvmField val denyButton: StyleHolder,
    @JvmField val inactiveButton: StyleHolder,
    @JvmField val secondChoiceButton: StyleHolder,
    @JvmField val controllerButton: StyleHolder,
    @JvmField val toggles: ToggleColors,
    @JvmField val layerBackground: String,
    @JvmField val layerBackgroundSecondary: String,
    @JvmField val linkColor: String,
    @JvmField val tabColor: String,
    @JvmField val overlay: String,
    @JvmField val overlayOpacity: Double,
    @JvmField val tabsBorder: String,
)

/** A font by its name and size. */
class Font(@JvmField val name: String, @JvmField val size: Int)

/** A language by its ISO code. */
class Language(@JvmField val isoCode: String)

/** The languages offered and the one in use. */
class LanguageConfig(@JvmField val available: List<Language>, @JvmField val selected: Language)

/** How a settings version differs from the one the user consented to. */
enum class VersionChange { MAJOR, MINOR, PATCH }

/** Which settings the consent was given to: the settings id and the application's access key. */
class ConsentVersionInfo(@JvmField val settingsId: String, @JvmField val accessKey: String)

/** A service's consent: the history of decisions and whether it is granted. */
class ConsentState(@JvmField val history: List<Any?>, @JvmField val status: Boolean)

/** The labels of the TCF layer, in the order the settings give them. */
class TcfLabels(vararg texts: String?) {
    @JvmField
    val texts: List<String?> = texts.toList()
}

/** One service on the consent layers, with its category, consent and sub-services. */
class Service(
    @JvmField val dataCollected: Any?,
    @JvmField val distribution: Any?,
    @JvmField val purposes: Any?,
    @JvmField val recipients: Any?,
    @JvmField val description: Any?,
    @JvmField val id: Any?,
    @JvmField val legalBasis: Any?,
    @JvmField val name: Any?,
    @JvmField val processingCompany: Any?,
    @JvmField val retentionPeriod: Any?,
    @JvmField val technologies: Any?,
    @JvmField val links: Any?,
    @JvmField val version: Any?,
    @JvmField val categorySlug: String,
    @JvmField val categoryLabel: String,
    @JvmField val consent: ConsentState,
    @JvmField val isEssential: Boolean,
    @JvmField val legitimateInterest: Boolean,
    @JvmField val controllerId: String,
    @JvmField val subServices: List<Any?>,
    @JvmField val maxAgeSeconds: Any?,
    @JvmField val nonCookieAccess: Any?,
    @JvmField val storageDisclosureUrl: Any?,
    @JvmField val storage: Any?,
    @JvmField val hidden: Any?,
    @JvmField val defaultConsent: Boolean?,
)

/** The mapped settings the consent layers are built from. */
class ConsentSettings(
    @JvmField val categories: List<Any?>,
    @JvmField val services: List<Service>,
    @JvmField val versionInfo: ConsentVersionInfo,
    @JvmField val ccpa: Any?,
    @JvmField val controllerId: String,
    @JvmField val subtitle: Any?,
    @JvmField val consentTtl: Any?,
    @JvmField val showOnVersionChange: List<Int>,
    @JvmField val inAppLayer: Any?,
    @JvmField val tabsLayer: Any?,
    @JvmField val language: String,
    @JvmField val framework: String?,
    @JvmField val flags: Int,
)
