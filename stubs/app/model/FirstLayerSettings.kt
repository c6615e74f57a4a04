// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.model

/** What a first-layer button does. */
enum class DocumentType { ACCEPT_ALL, REJECT_ALL, MORE, SAVE_SETTINGS }

/** A legal link opens a URL; the manage-settings link opens the second layer. */
enum class LinkType { URL, MANAGE_SETTINGS }

/** The first layer's display options, kept as given. */
class FirstLayerOptions

class FirstLayerButton(val label: String, val type: DocumentType)

class FirstLayerLink(val label: String, val url: String?, val type: LinkType)

class FirstLayerContent(
    val title: String,
    val message: String,
    val shortMessage: String?,
    val readMoreLabel: String?,
    val links: List<FirstLayerLink>,
)

class CcpaToggleSettings(val label: String)

class FirstLayerFooter(
    val buttons: List<List<FirstLayerButton>>,
    val landscapeButtons: List<List<FirstLayerButton>>,
    val ccpaToggle: CcpaToggleSettings?,
    val ccpaToggleValue: Boolean,
)

/** A service the user can consent to: its id, name and current consent. */
class FirstLayerService(val id: String, val name: String, val consentGiven: Boolean)

class ServiceGroup(val title: String?, val services: List<FirstLayerService>)

class FirstLayerSettings(
    val content: FirstLayerContent,
    val footer: FirstLayerFooter,
    val groups: List<ServiceGroup>,
)
