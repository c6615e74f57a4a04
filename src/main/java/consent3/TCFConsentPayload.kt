/*
 * Holds TCF consent and legitimate-interest values for purposes and vendors, each in a map keyed
 * by id. It answers whether a set of purpose ids meets a requested value. The secondary
 * constructor fills both maps from purpose and vendor lists, storing null for any value that is
 * not shown. hasConsentFor reads only the purposes map.
 */
package consent3

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor

internal data class TCFConsentPayload(
    val eea: Boolean,
    val purposes: MutableMap<Int, TCFConsentValue>,
    val vendors: MutableMap<Int, TCFConsentValue>
) {

    /**
     * Starts with two empty LinkedHashMaps, so entries keep list order. A repeated key overwrites
     * the earlier entry.
     */
    constructor(eea: Boolean, purposeList: List<TCFPurpose>, vendorList: List<TCFVendor>) : this(
        eea,
        LinkedHashMap(),
        LinkedHashMap()
    ) {
        purposeList.forEach { purpose ->
            val key = purpose.c
            // When the first argument to valueIfShown is false, the value is stored as null, and
            // hasConsentFor treats null as no answer for that field.
            val consent = valueIfShown(purpose.h, purpose.e)
            val legitimateInterest = valueIfShown(purpose.i, purpose.g)
            purposes[key] = TCFConsentValue(consent, legitimateInterest)
        }
        vendorList.forEach { vendor ->
            val key = vendor.d
            val consent = valueIfShown(vendor.m, vendor.a)
            val legitimateInterest = valueIfShown(vendor.n, vendor.e)
            vendors[key] = TCFConsentValue(consent, legitimateInterest)
        }
    }

    /**
     * Every id must pass, so an empty ids list returns true, and an id missing from purposes
     * fails. A purpose with non-null consent is judged on consent alone, otherwise on legitimate
     * interest. Where the matching field of requested is null, the purpose value decides;
     * otherwise both must be true. Example: purpose 1 = (null, true), requested = (true, null):
     * consent is null, so legitimate interest true with no requested interest gives true.
     */
    @Suppress("NestedBlockDepth")
    fun hasConsentFor(requested: TCFConsentValue, vararg ids: Int): Boolean = ids.all { id ->
        var ret = false
        val purposeValue = purposes[id]
        if (purposeValue == null) {
            ret = false
        } else {
            val purposeConsent = purposeValue.consent
            if (purposeConsent == null) {
                val purposeLegitimateInterest = purposeValue.legitimateInterest
                if (purposeLegitimateInterest == null) {
                    ret = false
                } else {
                    val requestedLegitimateInterest = requested.legitimateInterest
                    if (requestedLegitimateInterest == null) {
                        // Without a requested legitimate interest this purpose's value decides this id
                        ret = purposeLegitimateInterest
                    } else {
                        ret = requestedLegitimateInterest && purposeLegitimateInterest
                    }
                }
            } else {
                val consent = requested.consent
                if (consent == null) {
                    ret = purposeConsent
                } else {
                    ret = consent && purposeConsent
                }
            }
        }
        ret == true
    }

    companion object {
        /**
         * Returns value unchanged when isShown is true, and null otherwise, whatever value is.
         */
        fun valueIfShown(isShown: Boolean, value: Boolean?): Boolean? = if (isShown) value else null
    }
}
