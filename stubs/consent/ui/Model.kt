// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.model

import consent.bundle.SectionBundle
import consent.layer.LinkType
import consent.theme.UiTheme

/** The kinds of footer buttons. */
enum class ButtonType { OK, MANAGE_SETTINGS, ACCEPT_ALL, DENY_ALL, SAVE_SETTINGS }

/** The styles of the OK and manage-settings buttons; null keeps the platform's look. */
class ButtonStyles(@JvmField val okStyle: Any? = null, @JvmField val manageStyle: Any? = null)

/** A footer button: its label, kind and style. */
class FooterButton(@JvmField val label: String, @JvmField val type: ButtonType, @JvmField val style: Any?)

/** A legal link in a header; a link without a label or URL is empty and not shown. */
class LegalLink(@JvmField val label: String, @JvmField val url: String?, @JvmField val type: LinkType) {
    fun isEmpty(): Boolean = label.isBlank() || url.isNullOrBlank()

    companion object {
        @JvmStatic fun create(label: String, url: String?, type: LinkType): LegalLink = LegalLink(label, url, type)
    }
}

/** A language the banner can switch to: its code and its name in that language (the code when the name is unknown). */
class LanguageOption(value: Any?) {
    @JvmField val code: String = value.toString()
    @JvmField val label: String = java.util.Locale.forLanguageTag(code).let { it.getDisplayName(it) }.ifEmpty { code }
}

/** The languages offered and the one selected. */
class LanguageSelector(@JvmField val options: List<LanguageOption>, @JvmField val selected: LanguageOption)

/** The first layer: its layout, header, footer and content sections. */
class FirstLayerModel(@JvmField val layout: Any?, @JvmField val header: Any?, @JvmField val footer: Any?, @JvmField val content: List<*>) {
    companion object {
        @JvmField val DEFAULT_LAYOUT: Any = "SHEET"
    }
}

/** A service's card: the service, its optional toggle and extra, the settings' detail flag and its translated details. */
class ServiceCard(@JvmField val service: Any?, @JvmField val toggle: Any?, @JvmField val extra: Any?, @JvmField val detailFlag: Any?, @JvmField val details: Any?)

/** The cards under one category. */
class ServiceCardList(@JvmField val cards: List<ServiceCard>)

/** A card standing alone. */
class SingleServiceCard(@JvmField val card: ServiceCard)

/** An entry of a card section: the item it shows, its toggle, its content, its key and extra. */
class CardEntry(@JvmField val item: Any?, @JvmField val toggle: Any?, @JvmField val content: Any?, @JvmField val key: String? = null, @JvmField val extra: Any? = null)

/** The controller id shown under the services. */
class ControllerIdLabel(@JvmField val label: String, @JvmField val id: String?)

/** A section of cards, with an optional title and controller id. */
class CardSection(@JvmField val title: String?, @JvmField val entries: List<CardEntry>, @JvmField val controllerId: ControllerIdLabel?)

/** The categories tab's content. */
class CategoriesContent(@JvmField val sections: List<CardSection>)

/** The services tab's content. */
class ServicesContent(@JvmField val sections: List<CardSection>)

/** A tab of the second layer. */
class TabModel(@JvmField val title: String, @JvmField val content: Any)

/** Both layers of the banner, their theme and the first layer's footer dependencies. */
class ConsentLayers(@JvmField val theme: UiTheme?, @JvmField val dependencies: Any?, @JvmField val firstLayer: FirstLayerModel, @JvmField val secondLayer: SectionBundle)
