// Stands in for the Usercentrics consent-management SDK's banner models (com.usercentrics.*), which no registry serves.
// A small working replacement written from the project's caller (app.config2.SdkConfig.build): plain data holders.
package consent.ccpa

/** The CCPA banner's texts: the two general labels, the opt-out toggle's label and the save button's label. */
class CcpaLabels(@JvmField val primaryText: String, @JvmField val secondaryText: String, @JvmField val optOutLabel: String, @JvmField val saveLabel: String)
