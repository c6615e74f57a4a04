// Stands in for the consent flow of the Usercentrics consent-management SDK (its SDK facade, additional
// consent mode and TCF service), which no registry serves, under the names app.support2.ThreadLocalHolder
// (the banner's accept, deny and save) and app.dispatch9.Dispatcher give them. Consent is kept locally
// (com.usercentrics.sdk.UsercentricsConsentStore); the TCF choices are kept in memory.
package vendorids

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor

/** The ids of the vendors a TCF string covers. */
class VendorIds(@JvmField val ids: List<Int>) {
    companion object {
        @JvmStatic
        fun of(vendors: List<TCFVendor>): VendorIds = VendorIds(vendors.map { it.d })
    }
}
