// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.theme

import consent.model.ButtonStyles

/** The banner's theme: the styles of its buttons. */
class UiTheme(@JvmField val buttonStyles: Any? = ButtonStyles())
