/*
 * Holds one of two callbacks, chosen by the constructor used. Kind 0 takes a flag and a vendor id
 * and decides whether to clear that vendor's bit in a BitVector, using the vendor's declared
 * purposes, publisher restrictions and consent settings. Kind 1 builds a command from a
 * LogRecorder's handler and writes it to that recorder's writer. Both branches return Unit. Fields
 * are stored as Any and cast back in invoke, so each instance must be called only with the
 * argument types its kind expects.
 */
package app.consent2

import app.logging.LogRecorder
import app.order.confirmation.OrderPdfUi
import app.report.EventPredicate
import app.report.ReportKind
import app.restrictions.BitVector
import app.restrictions.RestrictionEntry
import app.restrictions.RestrictionType
import app.restrictions.RestrictionVector
import app.sdk.SdkContext
import app.state2.ConsentSettings
import app.state2.PublisherRestrictionsConfig
import com.usercentrics.tcf.core.model.gvl.Vendor

class VendorConsentLambda : (Any?, Any?) -> Any? {
    /**
     * Set to 0 or 1 by the constructors; invoke runs the vendor branch for 0 and the logging
     * branch for any other value.
     */
    private val kind: Int
    /**
     * The casts on source, target, extra and options in invoke match the constructor types only
     * while kind and these fields stay paired.
     */
    private val source: Any
    private val purposeKey: String
    private val target: Any
    private val extra: Any
    private val options: Any

    // 0
    constructor(
        source: PublisherRestrictionsConfig,
        target: BitVector,
        purposeKey: String,
        extra: RestrictionVector,
        options: ConsentSettings
    ) {
        this.kind = 0
        this.source = source
        this.purposeKey = purposeKey
        this.target = target
        this.extra = extra
        this.options = options
    }

    // 1
    constructor(
        source: LogRecorder,
        purposeKey: String,
        target: LinkedHashMap<*, *>,
        extra: Long,
        options: String
    ) {
        this.kind = 1
        this.source = source
        this.purposeKey = purposeKey
        this.target = target
        this.extra = extra
        this.options = options
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val consentNeeded: Boolean = obj as Boolean
                val vendorId: Int = (obj2 as Number).toInt()
                // When the flag is false nothing changes and Unit is returned.
                if (consentNeeded) {
                    // The !! throws NullPointerException when the config has no vendor map;
                    // vendors are keyed by the decimal id string, e.g. 7 gives "7".
                    val vendors: Map<String, Vendor> = (this.source as PublisherRestrictionsConfig).vendors!!
                    val vendor: Vendor? = vendors.get(vendorId.toString())
                    val publisherPurposesToRemove: BitVector = this.target as BitVector
                    if (vendor != null) {
                        val id: String? = vendor.h
                        // A non-blank h clears the vendor's bit at once, before any purpose
                        // checks.
                        if (id != null && !id.isBlank()) {
                            publisherPurposesToRemove.unset(vendorId)
                        } else {
                            val consentType: String = this.purposeKey
                            val legIntRequested: Boolean = consentType == "legIntPurposes"
                            val vendorOtherPurposes: List<Int> = vendor.d
                            // For leg-int requests, a vendor with empty a and b but a non-empty d
                            // keeps its bit, because the whole branch is skipped.
                            if (!(legIntRequested &&
                                    vendor.a.isEmpty() &&
                                    vendor.b.isEmpty() &&
                                    !vendorOtherPurposes.isEmpty())) {
                                val vendorRestrictions: MutableList<RestrictionEntry> = (this.extra as RestrictionVector).restrictionsFor(vendorId)
                                val legIntCheck: Boolean = consentType == "legIntPurposes"
                                val vendorFlexiblePurposes: List<Int> = vendor.c
                                if (legIntCheck) {
                                    // Working copies: restrictions starts from b and
                                    // purposesToRemove from a, and each restriction entry moves or
                                    // drops one purpose id between them; an entry with a null
                                    // purposeId leaves both lists unchanged.
                                    var restrictions: MutableList<Int> = vendor.b.toMutableList()
                                    var purposesToRemove: MutableList<Int> = vendor.a.toMutableList()
                                    for (restriction in vendorRestrictions) {
                                        when (restriction.restrictionType()) {
                                            // REQUIRE_LI takes the purpose out of the a-list and
                                            // adds it to the b-list only if it is in c, e.g.
                                            // a=[1], b=[2], c=[1] gives a=[], b=[2,1].
                                            RestrictionType.REQUIRE_LI -> {
                                                val purposesToCheck: Iterable<*> = purposesToRemove
                                                val keptPurposes: MutableList<Int> = ArrayList()
                                                for (element in purposesToCheck) {
                                                    val purposeId: Int = element as Int
                                                    val targetPurposeId: Int? = restriction.purposeId
                                                    if (targetPurposeId == null || purposeId != targetPurposeId) {
                                                        keptPurposes.add(purposeId)
                                                    } else if (vendorFlexiblePurposes.contains(purposeId)) {
                                                        restrictions.add(purposeId)
                                                    }
                                                }
                                                purposesToRemove = keptPurposes.toMutableList()
                                            }
                                            // REQUIRE_CONSENT mirrors REQUIRE_LI: the purpose
                                            // leaves the b-list and joins the a-list only if it is
                                            // in c.
                                            RestrictionType.REQUIRE_CONSENT -> {
                                                val legIntToCheck: Iterable<*> = restrictions
                                                val keptLegIntPurposes: MutableList<Int> = ArrayList()
                                                for (element in legIntToCheck) {
                                                    val flexId: Int = element as Int
                                                    val flexRestrictionId: Int? = restriction.purposeId
                                                    if (flexRestrictionId == null || flexId != flexRestrictionId) {
                                                        keptLegIntPurposes.add(flexId)
                                                    } else if (vendorFlexiblePurposes.contains(flexId)) {
                                                        purposesToRemove.add(flexId)
                                                    }
                                                }
                                                restrictions = keptLegIntPurposes.toMutableList()
                                            }
                                            // NOT_ALLOWED rebuilds both lists from the vendor's
                                            // own a and b minus the purpose, so changes made by
                                            // earlier entries in the loop do not carry over.
                                            RestrictionType.NOT_ALLOWED -> {
                                                val allowedPurposes: Iterable<*> = vendor.a
                                                val keptAllowedPurposes: MutableList<Int> = ArrayList()
                                                for (element in allowedPurposes) {
                                                    val allowedPurposeId: Int = element as Int
                                                    val blockedPurposeId: Int? = restriction.purposeId
                                                    if (blockedPurposeId == null || allowedPurposeId != blockedPurposeId) {
                                                        keptAllowedPurposes.add(allowedPurposeId)
                                                    }
                                                }
                                                purposesToRemove = keptAllowedPurposes.toMutableList()
                                                val allowedLegIntPurposes: Iterable<*> = vendor.b
                                                val keptAllowedLegIntPurposes: MutableList<Int> = ArrayList()
                                                for (element in allowedLegIntPurposes) {
                                                    val allowedLegIntPurposeIdInScope: Int = element as Int
                                                    val blockedPurposeIdInScope: Int? = restriction.purposeId
                                                    if (blockedPurposeIdInScope == null || allowedLegIntPurposeIdInScope != blockedPurposeIdInScope) {
                                                        keptAllowedLegIntPurposes.add(allowedLegIntPurposeIdInScope)
                                                    }
                                                }
                                                restrictions = keptAllowedLegIntPurposes.toMutableList()
                                            }
                                            else -> {}
                                        }
                                    }
                                    // When both lists are empty and d is non-empty, the bit is
                                    // kept and no further checks run.
                                    if (purposesToRemove.isEmpty() &&
                                        restrictions.isEmpty() &&
                                        !vendorOtherPurposes.isEmpty()) {
                                        return Unit
                                    }
                                    // When no leg-int purposes remain the bit is cleared, e.g.
                                    // a=[1], b=[], c=[] with REQUIRE_LI on 1.
                                    if (restrictions.isEmpty()) {
                                        publisherPurposesToRemove.unset(vendorId)
                                        return Unit
                                    }
                                }
                                // Reads the size of the vendor's own a or b, not the working
                                // lists; any other purposeKey gives -1, which never equals 0, so
                                // the bit is kept.
                                val sizeToCheck: Int = if (consentType == "purposes") {
                                    vendor.a.size
                                } else if (consentType == "legIntPurposes") {
                                    vendor.b.size
                                } else {
                                    -1
                                }
                                // Only a vendor with no declared purposes of the requested kind
                                // can lose its bit here; a non-zero size keeps it.
                                if (sizeToCheck == 0) {
                                    val options: ConsentSettings = this.options as ConsentSettings
                                    // With restrictions enabled and flexible purposes present, the
                                    // bit survives only if some restriction switches the vendor to
                                    // the requested kind.
                                    if (options.restrictionsEnabled && vendorFlexiblePurposes.isEmpty()) {
                                        publisherPurposesToRemove.unset(vendorId)
                                    } else if (!options.restrictionsEnabled) {
                                        publisherPurposesToRemove.unset(vendorId)
                                    } else {
                                        // Stops at the first REQUIRE_CONSENT for purposes or
                                        // REQUIRE_LI for legIntPurposes; i advances before found
                                        // is set, so the loop ends right after a match.
                                        var found: Boolean = false
                                        val size: Int = vendorRestrictions.size
                                        var i: Int = 0
                                        while (i < size && !found) {
                                            val type: RestrictionType = vendorRestrictions.get(i).restrictionType()
                                            val requiresConsent: Boolean = type == RestrictionType.REQUIRE_CONSENT && consentType == "purposes"
                                            val matches: Boolean = if (requiresConsent) true else (type == RestrictionType.REQUIRE_LI && consentType == "legIntPurposes")
                                            i += 1
                                            found = matches
                                        }
                                        if (!found) {
                                            publisherPurposesToRemove.unset(vendorId)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A vendor id missing from the config has its bit cleared whenever the
                        // flag is true.
                        publisherPurposesToRemove.unset(vendorId)
                    }
                }
                return Unit
            }
            else -> {
                // Kind 1 expects obj to be an SdkContext and obj2 an EventPredicate; any other
                // type fails the cast.
                val datadogContext: SdkContext = obj as SdkContext
                val eventBatchWriter: EventPredicate = obj2 as EventPredicate
                val logRecorder: LogRecorder = this.source as LogRecorder
                val commandHandler = logRecorder.commandHandler
                // The thread name is read on each call, so it names the thread running the
                // callback, not the one that built it.
                val name: String = Thread.currentThread().name
                val timestamp: Long = this.extra as Long
                // The stored purposeKey, map, timestamp and options string are passed through
                // unchanged alongside fixed flags; the cast to String keys is unchecked.
                val command = OrderPdfUi.createDialog(commandHandler, 2, this.purposeKey, null, this.target as LinkedHashMap<String, Any?>, emptySet(), timestamp, name, datadogContext, true, this.options as String, false, true)
                // The command goes to the recorder's writer with the given predicate and
                // ReportKind.DEFAULT.
                logRecorder.writer.write(eventBatchWriter, command, ReportKind.DEFAULT)
                return Unit
            }
        }
    }
}
