// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.text

/** The banner's general labels. */
class LabelHolder(@JvmField val primaryText: Any?, @JvmField val secondaryText: Any?)
