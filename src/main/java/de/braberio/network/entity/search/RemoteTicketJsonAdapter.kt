/*
 * Converts RemoteTicket to and from JSON with Moshi's streaming reader and writer, one property at
 * a time. The constructor asks Moshi once for a delegate adapter per property type and reuses it
 * for every key of that type, so the four prices share one BigDecimal adapter and departure and
 * arrival share another. Reading matches keys against a prebuilt options table and holds each
 * value in a nullable local. The ticket is built only after the closing brace, and a required key
 * that was absent or null makes the read throw. Writing emits every key in a fixed order, nullable
 * ones included.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.RemoteDuration
import de.braberio.network.entity.trip.RemoteOperator
import java.math.BigDecimal

/**
 * All delegate adapters are looked up eagerly in the field initialisers, so a lookup error
 * surfaces when this adapter is constructed rather than on the first read.
 */
class RemoteTicketJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteTicket>() {

    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * branches in fromJson exactly; for example "info_title" sits at position 11 and lands in
     * infoTitle. Inserting a key in the middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "departure", "arrival",
        "duration", "price_total_sum", "total_with_platform_fee", "price_average",
        "average_with_platform_fee", "transfer_type", "interconnection_transfers", "info_message",
        "info_title", "info_title_hint", "sale_restriction", "transfer_type_key", "type",
        "remaining_capacity", "operated_by", "is_marketplace", "amenities", "warning_messages",
        "brands", "status")

    /**
     * Plain String adapter reused for uid, transferType, transferTypeKey and type. The last
     * argument to moshi.adapter is only a field name used in lookup error messages, so sharing the
     * adapter across fields changes nothing.
     */
    private val uidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

    /**
     * Serves both departure and arrival, since both are RemoteDateTime.
     */
    private val departureAdapter: JsonAdapter<RemoteDateTime> = moshi.adapter(RemoteDateTime::class.java, emptySet(), "departure")

    private val durationAdapter: JsonAdapter<RemoteDuration> = moshi.adapter(RemoteDuration::class.java, emptySet(), "duration")

    /**
     * One BigDecimal adapter shared by all four price properties: total and average, each with and
     * without the platform fee.
     */
    private val priceAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "priceTotalSum")

    private val interconnectionTransfersAdapter: JsonAdapter<List<RemoteInterconnectionTransfer>> = moshi.adapter(Types.newParameterizedType(List::class.java, RemoteInterconnectionTransfer::class.java), emptySet(), "interconnectionTransfers")

    /**
     * Requests the same String type as uidAdapter but is typed nullable, so the three info fields
     * can keep a null result instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "infoMessage")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean type, unlike the boxed type used for
     * the list elements in isMarketplaceAdapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "salesRestriction")

    private val remainingCapacityAdapter: JsonAdapter<RemoteTicket.RemainingCapacity> = moshi.adapter(RemoteTicket.RemainingCapacity::class.java, emptySet(), "remainingCapacity")

    private val operatedByAdapter: JsonAdapter<List<RemoteOperator>> = moshi.adapter(Types.newParameterizedType(List::class.java, RemoteOperator::class.java), emptySet(), "operatedBy")

    /**
     * List elements need javaObjectType, the boxed Boolean, because a parameterized List type
     * cannot take a primitive argument.
     */
    private val isMarketplaceAdapter: JsonAdapter<List<Boolean>> = moshi.adapter(Types.newParameterizedType(List::class.java, Boolean::class.javaObjectType), emptySet(), "isMarketplace")

    /**
     * Built as a List of List of RemoteAmenity, so Moshi nests its collection adapter twice;
     * segmentWarningsAdapter below has the same shape with String.
     */
    private val amenitiesAdapter: JsonAdapter<List<List<RemoteAmenity>>> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, RemoteAmenity::class.java)), emptySet(), "amenities")

    private val segmentWarningsAdapter: JsonAdapter<List<List<String>>> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "segmentWarnings")

    /**
     * fromJson stores this adapter's result without a null check, so an absent brands key leaves
     * the property null.
     */
    private val brandsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "brands")

    private val statusAdapter: JsonAdapter<RemoteTicket.TicketStatus> = moshi.adapter(RemoteTicket.TicketStatus::class.java, emptySet(), "status")

    /**
     * Collects each property into a nullable local while scanning keys in whatever order the JSON
     * gives them, then validates and constructs once the object ends. A repeated key overwrites
     * the earlier value, and keys not in options are skipped. For example, an object with "uid"
     * but no "status" is read through without error, then throws missingProperty("status",
     * "status") at construction.
     */
    override fun fromJson(reader: JsonReader): RemoteTicket {
        var uid: String? = null
        var departure: RemoteDateTime? = null
        var arrival: RemoteDateTime? = null
        var duration: RemoteDuration? = null
        var priceTotalSum: BigDecimal? = null
        var priceTotalSumWithPlatformFee: BigDecimal? = null
        var priceAverage: BigDecimal? = null
        var priceAverageWithPlatformFee: BigDecimal? = null
        var transferType: String? = null
        var interconnectionTransfers: List<RemoteInterconnectionTransfer>? = null
        var infoMessage: String? = null
        var infoTitle: String? = null
        var infoTitleHint: String? = null
        var salesRestriction: Boolean? = null
        var transferTypeKey: String? = null
        var type: String? = null
        var remainingCapacity: RemoteTicket.RemainingCapacity? = null
        var operatedBy: List<RemoteOperator>? = null
        var isMarketplace: List<Boolean>? = null
        var amenities: List<List<RemoteAmenity>>? = null
        var segmentWarnings: List<List<String>>? = null
        var brands: List<String>? = null
        var status: RemoteTicket.TicketStatus? = null
        // Expects the reader at the start of a JSON object; anything else makes beginObject throw
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Required fields use the elvis throw. A key that is present but whose adapter returns
            // null raises unexpectedNull, naming both the Kotlin property and the JSON key. This
            // is distinct from the missingProperty error raised later for an absent key.
            when (reader.selectName(options)) {
                0 -> uid = uidAdapter.fromJson(reader)
                    ?: throw unexpectedNull("uid", "uid", reader)
                1 -> departure = departureAdapter.fromJson(reader)
                    ?: throw unexpectedNull("departure", "departure", reader)
                2 -> arrival = departureAdapter.fromJson(reader)
                    ?: throw unexpectedNull("arrival", "arrival", reader)
                3 -> duration = durationAdapter.fromJson(reader)
                    ?: throw unexpectedNull("duration", "duration", reader)
                4 -> priceTotalSum = priceAdapter.fromJson(reader)
                    ?: throw unexpectedNull("priceTotalSum", "price_total_sum", reader)
                5 -> priceTotalSumWithPlatformFee = priceAdapter.fromJson(reader)
                    ?: throw unexpectedNull("priceTotalSumWithPlatformFee", "total_with_platform_fee", reader)
                6 -> priceAverage = priceAdapter.fromJson(reader)
                    ?: throw unexpectedNull("priceAverage", "price_average", reader)
                7 -> priceAverageWithPlatformFee = priceAdapter.fromJson(reader)
                    ?: throw unexpectedNull("priceAverageWithPlatformFee", "average_with_platform_fee", reader)
                8 -> transferType = uidAdapter.fromJson(reader)
                    ?: throw unexpectedNull("transferType", "transfer_type", reader)
                9 -> interconnectionTransfers = interconnectionTransfersAdapter.fromJson(reader)
                    ?: throw unexpectedNull("interconnectionTransfers", "interconnection_transfers", reader)
                // The three info fields have no null check, so a JSON null and a missing key both
                // end up as null in the ticket.
                10 -> infoMessage = nullableStringAdapter.fromJson(reader)
                11 -> infoTitle = nullableStringAdapter.fromJson(reader)
                12 -> infoTitleHint = nullableStringAdapter.fromJson(reader)
                13 -> salesRestriction = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("salesRestriction", "sale_restriction", reader)
                14 -> transferTypeKey = uidAdapter.fromJson(reader)
                    ?: throw unexpectedNull("transferTypeKey", "transfer_type_key", reader)
                15 -> type = uidAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)
                // Unchecked like the info fields: a null or absent value leaves remainingCapacity
                // null, while an unrecognised string fails inside the enum adapter.
                16 -> remainingCapacity = remainingCapacityAdapter.fromJson(reader)
                17 -> operatedBy = operatedByAdapter.fromJson(reader)
                    ?: throw unexpectedNull("operatedBy", "operated_by", reader)
                18 -> isMarketplace = isMarketplaceAdapter.fromJson(reader)
                    ?: throw unexpectedNull("isMarketplace", "is_marketplace", reader)
                19 -> amenities = amenitiesAdapter.fromJson(reader)
                    ?: throw unexpectedNull("amenities", "amenities", reader)
                20 -> segmentWarnings = segmentWarningsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("segmentWarnings", "warning_messages", reader)
                21 -> brands = brandsAdapter.fromJson(reader)
                22 -> status = statusAdapter.fromJson(reader)
                    ?: throw unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the key and skipValue then consumes its whole value,
                    // nested objects included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Closes the object so the reader sits after it, ready for a caller such as a surrounding
        // list adapter.
        reader.endObject()
        // Validation happens here rather than in the loop, because only after endObject is it
        // known that a key never appeared. The reader passed to missingProperty supplies the path
        // for the error.
        return RemoteTicket(
            uid = uid ?: throw missingProperty("uid", "uid", reader),
            departure = departure ?: throw missingProperty("departure", "departure", reader),
            arrival = arrival ?: throw missingProperty("arrival", "arrival", reader),
            duration = duration ?: throw missingProperty("duration", "duration", reader),
            priceTotalSum = priceTotalSum ?: throw missingProperty("priceTotalSum", "price_total_sum", reader),
            priceTotalSumWithPlatformFee = priceTotalSumWithPlatformFee ?: throw missingProperty("priceTotalSumWithPlatformFee", "total_with_platform_fee", reader),
            priceAverage = priceAverage ?: throw missingProperty("priceAverage", "price_average", reader),
            priceAverageWithPlatformFee = priceAverageWithPlatformFee
                ?: throw missingProperty("priceAverageWithPlatformFee", "average_with_platform_fee", reader),
            transferType = transferType ?: throw missingProperty("transferType", "transfer_type", reader),
            interconnectionTransfers = interconnectionTransfers
                ?: throw missingProperty("interconnectionTransfers", "interconnection_transfers", reader),
            infoMessage = infoMessage,
            infoTitle = infoTitle,
            infoTitleHint = infoTitleHint,
            salesRestriction = salesRestriction
                ?: throw missingProperty("salesRestriction", "sale_restriction", reader),
            transferTypeKey = transferTypeKey
                ?: throw missingProperty("transferTypeKey", "transfer_type_key", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            remainingCapacity = remainingCapacity,
            operatedBy = operatedBy ?: throw missingProperty("operatedBy", "operated_by", reader),
            isMarketplace = isMarketplace ?: throw missingProperty("isMarketplace", "is_marketplace", reader),
            amenities = amenities ?: throw missingProperty("amenities", "amenities", reader),
            segmentWarnings = segmentWarnings ?: throw missingProperty("segmentWarnings", "warning_messages", reader),
            brands = brands,
            status = status ?: throw missingProperty("status", "status", reader)
        )
    }

    /**
     * Writes a non-null ticket as one JSON object, with keys in the same order as options,
     * delegating each value to the adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, value: RemoteTicket?) {
        // Rejects null outright; a caller that may hold a null ticket must wrap this adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        uidAdapter.toJson(writer, value.uid)
        writer.name("departure")
        departureAdapter.toJson(writer, value.departure)
        writer.name("arrival")
        departureAdapter.toJson(writer, value.arrival)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("price_total_sum")
        priceAdapter.toJson(writer, value.priceTotalSum)
        writer.name("total_with_platform_fee")
        priceAdapter.toJson(writer, value.priceTotalSumWithPlatformFee)
        writer.name("price_average")
        priceAdapter.toJson(writer, value.priceAverage)
        writer.name("average_with_platform_fee")
        priceAdapter.toJson(writer, value.priceAverageWithPlatformFee)
        writer.name("transfer_type")
        uidAdapter.toJson(writer, value.transferType)
        writer.name("interconnection_transfers")
        interconnectionTransfersAdapter.toJson(writer, value.interconnectionTransfers)
        writer.name("info_message")
        nullableStringAdapter.toJson(writer, value.infoMessage)
        writer.name("info_title")
        nullableStringAdapter.toJson(writer, value.infoTitle)
        writer.name("info_title_hint")
        nullableStringAdapter.toJson(writer, value.infoTitleHint)
        writer.name("sale_restriction")
        booleanAdapter.toJson(writer, value.salesRestriction)
        writer.name("transfer_type_key")
        uidAdapter.toJson(writer, value.transferTypeKey)
        writer.name("type")
        uidAdapter.toJson(writer, value.type)
        writer.name("remaining_capacity")
        // Like the info fields and brands, remaining_capacity may be null here. Whether a null is
        // written as JSON null depends on the delegate adapter and the writer's serializeNulls
        // setting.
        remainingCapacityAdapter.toJson(writer, value.remainingCapacity)
        writer.name("operated_by")
        operatedByAdapter.toJson(writer, value.operatedBy)
        writer.name("is_marketplace")
        isMarketplaceAdapter.toJson(writer, value.isMarketplace)
        writer.name("amenities")
        amenitiesAdapter.toJson(writer, value.amenities)
        writer.name("warning_messages")
        segmentWarningsAdapter.toJson(writer, value.segmentWarnings)
        writer.name("brands")
        brandsAdapter.toJson(writer, value.brands)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Gives this adapter a fixed label when it is printed, for instance in logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RemoteTicket)"
    }
}
