// Stands in for the consent flow of the Usercentrics consent-management SDK (its SDK facade, additional
// consent mode and TCF service), which no registry serves, under the names app.support2.ThreadLocalHolder
// (the banner's accept, deny and save) and app.dispatch9.Dispatcher give them. Consent is kept locally
// (com.usercentrics.sdk.UsercentricsConsentStore); the TCF choices are kept in memory.
package tcf

import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.tcf.core.model.gvl.Vendor
import com.usercentrics.tcf.core.model.gvl.VendorList
import consent.tcf.TCFUserDecisionOnPurpose
import consent.tcf.TCFUserDecisionOnSpecialFeature
import consent.tcf.TCFUserDecisionOnVendor
import consent.tcf.TCFUserDecisions
import logging.Logger
import vendorids.VendorIds

/** Vendors whose choices the banner leaves as they are: none here. */
object TcfConstants {
    @JvmField val EXCLUDED_VENDOR_IDS: Set<Int> = emptySet()
}

/** A set of TCF ids (purposes, vendors or special features) that are switched on. */
class TcfVector {
    @JvmField val values: MutableSet<Int> = sortedSetOf()

    fun setAll(ids: Iterable<Int>) {
        values.addAll(ids)
    }

    fun unsetAll(ids: Iterable<Int>) {
        values.removeAll(ids.toSet())
    }
}

/** The TCF choices: consents and legitimate interests of vendors and purposes, special feature opt-ins, and the vendors covered. */
class TcfState {
    @JvmField val vendorConsents = TcfVector()
    @JvmField val vendorLegitimateInterests = TcfVector()
    @JvmField val purposeConsents = TcfVector()
    @JvmField val purposeLegitimateInterests = TcfVector()
    @JvmField val specialFeatureOptIns = TcfVector()
    @JvmField var vendorIds: VendorIds? = null
}

/** TCF settings: A switches legitimate interests off. */
class TcfSettings(@JvmField val A: Boolean = false)

/** The purposes the configuration allows. */
class PurposeConfig(@JvmField val purposeIds: List<Int>)

/** The banner'"'"'s TCF decisions by kind. */
class ResolvedDecisions(
    @JvmField val purposes: List<TCFUserDecisionOnPurpose>,
    @JvmField val specialFeatures: List<TCFUserDecisionOnSpecialFeature>,
    @JvmField val vendors: List<TCFUserDecisionOnVendor>,
)

/** The TCF service over the TCF data it is given: keeps the choices and, per layer, what was stored. */
class TcfService(
    private val data: TCFData,
    @JvmField val logger: Logger,
    @JvmField val purposeConfig: PurposeConfig = PurposeConfig(data.b.map { it.c }),
    private val settings: TcfSettings = TcfSettings(),
) {
    @JvmField var state: TcfState? = TcfState()
    @JvmField var tcfData: TCFData? = null
    @JvmField var vendorList: VendorList? = null
    private val stored = LinkedHashMap<ConsentLayer, TcfState>()

    /** What was stored from each layer. */
    val storedChoices: Map<ConsentLayer, TcfState> get() = stored

    fun getVendors(): List<TCFVendor> = data.f

    fun getSettings(): TcfSettings? = settings

    fun getPurposeIds(): List<Int> = data.b.map { it.c }

    fun getSpecialFeatureIds(): List<Int> = data.c.map { it.c }

    fun applyVendorIds(settings: TcfSettings, ids: VendorIds) {
        state?.vendorIds = ids
    }

    fun resolveDecisions(decisions: TCFUserDecisions): ResolvedDecisions =
        ResolvedDecisions(decisions.purposes, decisions.specialFeatures, decisions.vendors)

    fun updatePurposes(decisions: List<TCFUserDecisionOnPurpose>) {
        val s = state ?: return
        for (d in decisions) {
            d.consent?.let { if (it) s.purposeConsents.setAll(listOf(d.id)) else s.purposeConsents.unsetAll(listOf(d.id)) }
            d.legitimateInterestConsent?.let { if (it) s.purposeLegitimateInterests.setAll(listOf(d.id)) else s.purposeLegitimateInterests.unsetAll(listOf(d.id)) }
        }
    }

    fun updateSpecialFeatures(decisions: List<TCFUserDecisionOnSpecialFeature>) {
        val s = state ?: return
        for (d in decisions) {
            d.consent?.let { if (it) s.specialFeatureOptIns.setAll(listOf(d.id)) else s.specialFeatureOptIns.unsetAll(listOf(d.id)) }
        }
    }

    fun updateVendors(decisions: List<TCFUserDecisionOnVendor>) {
        val s = state ?: return
        for (d in decisions) {
            d.consent?.let { if (it) s.vendorConsents.setAll(listOf(d.id)) else s.vendorConsents.unsetAll(listOf(d.id)) }
            d.legitimateInterestConsent?.let { if (it) s.vendorLegitimateInterests.setAll(listOf(d.id)) else s.vendorLegitimateInterests.unsetAll(listOf(d.id)) }
        }
    }

    /** Keeps a copy of the current choices as the ones stored from [layer]. */
    fun storeChoices(layer: ConsentLayer) {
        val s = state ?: return
        val copy = TcfState()
        copy.vendorConsents.setAll(s.vendorConsents.values)
        copy.vendorLegitimateInterests.setAll(s.vendorLegitimateInterests.values)
        copy.purposeConsents.setAll(s.purposeConsents.values)
        copy.purposeLegitimateInterests.setAll(s.purposeLegitimateInterests.values)
        copy.specialFeatureOptIns.setAll(s.specialFeatureOptIns.values)
        copy.vendorIds = s.vendorIds
        stored[layer] = copy
    }

    /** The TCF data is the one given; no URL is fetched. */
    fun loadTcfData(url: String) {
        tcfData = data
    }

    /** The vendor list of the given vendors, keyed by id. */
    fun loadVendorList() {
        vendorList = VendorList(vendors = data.f.associate { it.d.toString() to Vendor(id = it.d, name = it.g) })
    }

    companion object {
        /** The ids that the configuration allows, in their order. */
        @JvmStatic
        fun filterIds(ids: Collection<Int>, configured: List<Int>): List<Int> = ids.filter { it in configured }
    }
}
