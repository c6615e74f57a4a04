// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.header

import consent.model.LegalLink

/** The first layer's header. */
class HeaderModel(
    @JvmField val showCloseButton: Any?,
    @JvmField val description: String?,
    @JvmField val title: String,
    @JvmField val links: List<LegalLink>,
    @JvmField val alignment: Any?,
    @JvmField val logoUrl: String?,
    @JvmField val languageSelector: Any?,
    @JvmField val closeWithIcon: Boolean?,
    @JvmField val closeLabel: String?,
)
