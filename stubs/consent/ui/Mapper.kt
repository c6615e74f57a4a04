// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.mapper

import com.usercentrics.sdk.v2.settings.data.ServiceConsentTemplate
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.Alignment
import consent.layer.ConsentCategory
import consent.layer.ConsentService
import consent.theme.UiTheme

/** Builds the first layer from the settings; without a theme the default one is used. */
class FirstLayerMapper(@JvmField val settings: UsercentricsSettings, theme: UiTheme?, @JvmField val toggleValue: Boolean) {
    @JvmField val theme: UiTheme = theme ?: UiTheme()

    companion object {
        @JvmField val DEFAULT_ALIGNMENT: Any = Alignment.CENTER
    }
}

/** Builds the second layer from the settings, the categories and services, and the legal-basis translations. */
class SecondLayerMapper(
    @JvmField val settings: UsercentricsSettings,
    theme: UiTheme?,
    @JvmField val controllerId: String?,
    categories: List<*>,
    services: List<*>,
    @JvmField val toggleValue: Boolean,
    @JvmField val translations: LegalBasisLocalization,
) {
    @JvmField val theme: UiTheme = theme ?: UiTheme()
    @JvmField val categories: List<ConsentCategory> = categories.filterIsInstance<ConsentCategory>()
    @JvmField val services: List<ConsentService> = services.filterIsInstance<ConsentService>()

    /** The translated legal bases of a service's consent template; a key without a translation stays as it is. */
    fun detailsFor(info: Any?): List<String> =
        (info as? ServiceConsentTemplate)?.j?.map { translations.c?.get(it) ?: it } ?: emptyList()

    companion object {
        @JvmField val HEADER_ALIGNMENT: Any = Alignment.LEFT
    }
}
