// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.secondlayer

import consent.model.LanguageSelector
import consent.model.LegalLink

/** The second layer's header. */
class SecondLayerHeader(
    @JvmField val title: Any?,
    @JvmField val description: Any?,
    @JvmField val links: List<LegalLink>,
    @JvmField val alignment: Any?,
    @JvmField val logoUrl: String?,
    @JvmField val languageSelector: LanguageSelector?,
)
