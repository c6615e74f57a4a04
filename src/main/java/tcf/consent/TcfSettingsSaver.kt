/*
 * Runs as a suspend task that turns the controller's consent model into a TC string and stores it.
 * First it sets the model's status code to 5, parses the model and rejects any version other than
 * 2. It then picks the segments: core plus publisher TC for a service-specific model, otherwise
 * core plus vendors disclosed. Each segment's fields come from the v2 field sequence and are
 * encoded to bits, padded, packed into base64url characters and joined with dots. Last, it sets
 * the string on the owner, saves it as JSON under a per-settings key and calls publish.
 */
package tcf.consent

import app.concurrency.TaskScope
import app.consent2.ConsentParser
import app.consent2.SegmentEncoder
import app.consent2.TcfFieldByName
import app.consent2.sequence.SequenceItem
import app.errors.EncodingException2
import app.json.JsonDeserializer
import app.segments.SegmentKeys
import app.segments.TcfSegment
import app.state2.BitVectorValueHolder
import app.state2.BooleanValue
import app.state2.ErrorCode
import app.state2.ErrorValue
import app.state2.IntValue
import app.state2.LongValue
import app.state2.RestrictionsValueHolder
import app.state2.StringValueHolder
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import consent.storage.DeviceStorage
import app.storage.StorageKey
import consent.tcf.encoding.BitStringCodec
import consent.tcf.encoding.BitfieldCodec
import consent.tcf.encoding.BoolBitCodec
import consent.tcf.encoding.NumericBitCodec
import consent.tcf.encoding.PublisherRestrictionsEncoder
import consent.tcf.encoding.StringCodec
import consent.tcf.encoding.VectorCodec
import java.util.regex.Pattern

/**
 * Encodes the current consent model into a TC string and persists it to device storage.
 */
class TcfSettingsSaver(val owner: TcfSettingsController) : suspend (TaskScope) -> Unit {

    /**
     * owner.consentModel must stay non-null for the whole run, because each !! below throws
     * NullPointerException otherwise.
     */
    override suspend fun invoke(scope: TaskScope) {
        owner.metrics.start()
        if (owner.consentModel!!.status.code != 5) {
            owner.consentModel!!.update(ErrorCode(5))
        }

        val model = ConsentParser.parse(owner.consentModel!!)
        val version = model.version
        // An unsupported version aborts before any segment is built, carrying code 3.
        if (version != 2) {
            throw EncodingException2("Unsupported TCF version: $version", 3)
        }

        val coreSegments = listOf(TcfSegment.CORE)
        val sequence: SequenceItem
        // For example, a service-specific model gives [CORE, PUBLISHER_TC] and a string of two
        // dot-separated parts.
        if (model.isServiceSpecific) {
            val segmentList = coreSegments.toMutableList()
            segmentList.add(TcfSegment.PUBLISHER_TC)
            sequence = SequenceItem()
            sequence.value = segmentList.toList()
        } else {
            val segmentList = coreSegments.toMutableList()
            segmentList.add(TcfSegment.VENDORS_DISCLOSED)
            sequence = SequenceItem()
            sequence.value = segmentList.toList()
        }

        @Suppress("UNCHECKED_CAST")
        val segments = sequence.value as List<TcfSegment>
        var tcString = ""
        for ((index, segment) in segments.withIndex()) {
            // Only the last segment gets no trailing dot, so two segments give "core.second".
            val separator = if (index < segments.size - 1) "." else ""
            // The builder starts from the string built so far, so each pass appends one encoded
            // segment.
            val builder = StringBuilder(tcString)
            val segmentVersion = model.version
            if (segmentVersion != 2) {
                throw EncodingException2("Unsupported TCF version: $segmentVersion", 3)
            }

            @Suppress("UNCHECKED_CAST")
            val fieldNames = try {
                // A wrong type or a failed cast is rethrown naming the segment. A segment missing
                // from the map yields null, and the segment then carries only its type bits.
                val itemMap = SegmentEncoder.fieldSequence.v2 as SequenceItem
                (itemMap.value as Map<*, *>)[segment] as List<String>?
            } catch (throwable: Throwable) {
                throw EncodingException2("Unable to encode version $segmentVersion, segment: $segment", 3)
            }

            // Every segment except the core one starts with its segment type.
            var bits: String
            if (segment != TcfSegment.CORE) {
                // An unknown segment throws rather than being written without its type prefix.
                val segmentId = SegmentKeys.segmentIds[segment]
                    ?: throw EncodingException2("Unable to find segment key for $segment", 3)
                val segmentTypeCode = ErrorCode(segmentId)
                // The width comes from the field table; !! throws if segmentType has no entry
                // there.
                val typeLength = TcfFieldByName.fromName("segmentType")?.integer!!
                bits = BitStringCodec.encode(segmentTypeCode, typeLength)
            } else {
                bits = ""
            }

            if (fieldNames != null) {
                for (name in fieldNames) {
                    val value = model.getField(name)
                    val fieldLength = TcfFieldByName.fromName(name)
                    // A field missing from the length table gets width 0, unless it is
                    // publisher-custom, in which case it takes the code of the model's
                    // defaultValue as its width.
                    val bitLength = if (fieldLength == null) {
                        if (SegmentEncoder.startsWithPublisherCustom(name)) model.defaultValue().code else 0
                    } else {
                        fieldLength.integer
                    }
                    // Any codec failure, including a wrong value-type cast or the else branch's
                    // own exception, is rewrapped with the segment and field name.
                    try {
                        bits += when (name) {
                            "vendorConsents",
                            "vendorLegitimateInterests",
                            "vendorsDisclosed",
                            "vendorsAllowed" ->
                                VectorCodec.encodeVector((value as BitVectorValueHolder).value)
                            "purposeConsents",
                            "purposeLegitimateInterests",
                            "specialFeatureOptins",
                            "publisherConsents",
                            "publisherLegitimateInterests",
                            "publisherCustomConsents",
                            "publisherCustomLegitimateInterests" ->
                                BitfieldCodec.encodeBitfield((value as BitVectorValueHolder).value, bitLength)
                            "publisherRestrictions" ->
                                PublisherRestrictionsEncoder.encodePublisherRestrictions((value as RestrictionsValueHolder).value)
                            "created",
                            "lastUpdated" ->
                                NumericBitCodec.encodeNumber((value as LongValue).value!!, bitLength)
                            "purposeOneTreatment",
                            "isServiceSpecific",
                            "useNonStandardStacks" ->
                                BoolBitCodec.formatBit((value as BooleanValue).value)
                            "consentLanguage",
                            "publisherCountryCode" ->
                                StringCodec.encode(bitLength, (value as StringValueHolder).value)
                            "vendorListVersion",
                            "cmpId",
                            "consentScreen",
                            "policyVersion",
                            "cmpVersion" ->
                                BitStringCodec.encode(ErrorCode((value as ErrorValue).error.code), bitLength)
                            "version",
                            "numCustomPurposes" ->
                                BitStringCodec.encode(ErrorCode((value as IntValue).value), bitLength)
                            "segmentType" ->
                                BitStringCodec.encode((value as ErrorValue).error, bitLength)
                            else ->
                                throw EncodingException2("Error encoding $segment->$name, value: $value", 3)
                        }
                    } catch (throwable: Throwable) {
                        throw EncodingException2("Error encoding $segment->$name: ${throwable.message}", 3)
                    }
                }
            }

            // Pad to a multiple of 24 bits, then base64url-encode six bits per character.
            val bitPattern = Pattern.compile("[0-1]+")
            // For example, 230 bits leave a remainder of 14, so 10 zeros bring the total to 240,
            // which packs into 40 characters.
            val remainder = bits.length % 24
            if (remainder > 0) {
                bits += "0".repeat(24 - remainder)
            }
            var encoded = ""
            // Because the length is a multiple of 24, every 6-bit slice is in range. Empty bits
            // give the empty range 0..-1 and so no characters.
            for (start in 0..bits.length - 1 step 6) {
                val bitField = bits.substring(start, start + 6)
                // A slice holding anything other than 0 and 1 means a codec produced bad output,
                // and encoding stops.
                if (!bitPattern.matcher(bitField).matches()) {
                    throw EncodingException2("Invalid bitField", false, 3)
                }
                // For example, "000011" parses to 3, which picks 'D' from the alphabet below.
                val charIndex = bitField.toInt(2)
                encoded += "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"[charIndex]
            }

            tcString = builder.append(encoded).append(separator).toString()
        }

        // The owner gets the new string before storage, so it is set even if a storage step below
        // throws.
        owner.setTcString(tcString)
        val storageTCF = StorageTCF(owner.vendorMap, tcString, owner.settings.additionalConsent)
        // The cast throws if the owner's storage is not a DeviceStorage.
        val deviceStorage = owner.storage as DeviceStorage
        deviceStorage.tcfData = storageTCF
        val settingsId = deviceStorage.currentSettings.settingsId
        // Appending the settings id to the pattern text gives each settings id its own stored TCF
        // entry.
        val key = StorageKey.TCF_PATTERN.text + settingsId
        val serializer = StorageTCF.serializer()
        val json = JsonDeserializer.json.encodeToString(serializer, storageTCF)
        val preferences = deviceStorage.preferences
        preferences.saveValue(key, json)
        // This records which settings id was stored most recently, alongside the entry itself.
        preferences.saveValue(StorageKey.ACTUAL_TCF_SETTINGS_ID.text, settingsId)
        // publish runs only after both saves. Any exception earlier in this method skips both
        // storage and publish.
        owner.publish()
    }
}
