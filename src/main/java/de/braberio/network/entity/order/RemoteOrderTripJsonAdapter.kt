/*
 * Turns a JSON trip object into a RemoteOrderTrip and back. It reads keys through a fixed options
 * table and hands each value to a per-type adapter fetched once from the Moshi instance. fromJson
 * gathers values into nullable locals in whatever order the keys arrive, then builds the trip
 * after the object closes. A required key is therefore checked twice: a JSON null fails at once,
 * and a missing key fails at construction. toJson writes all fifteen keys under the same names, so
 * fromJson can read its output back. Keys that the table does not list are skipped on read.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.braberio.network.entity.RemoteDateTime

class RemoteOrderTripJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrderTrip>() {

    /**
     * selectName returns the index of the matched key, and the fromJson branches 0 to 14 depend on
     * this exact order. Inserting or reordering a key here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "trip_uid", "line", "bike_slots_count",
        "departure_station", "arrival_station",
        "departure", "arrival",
        "transfers", "passengers", "seats_per_relation",
        "push_channel_uid", "products_description_html", "ride_uuid", "transfer_type", "warnings",
    )

    /**
     * Each adapter is fetched once per instance and reused on every call. stationAdapter and
     * dateAdapter each serve both the departure and the arrival fields, and stringNullableAdapter
     * serves four optional strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tripUid")
    private val lineAdapter: JsonAdapter<RemoteOrderTripLine> = moshi.adapter(RemoteOrderTripLine::class.java, emptySet(), "line")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bikeSlotsCount")
    private val stationAdapter: JsonAdapter<RemoteOrderTripStation> =
        moshi.adapter(RemoteOrderTripStation::class.java, emptySet(), "departureStation")
    private val dateAdapter: JsonAdapter<RemoteDateTime> = moshi.adapter(RemoteDateTime::class.java, emptySet(), "departure")
    private val transfersAdapter: JsonAdapter<List<RemoteOrderTripTransfer>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteOrderTripTransfer::class.java), emptySet(), "transfers")
    private val passengersAdapter: JsonAdapter<List<RemoteOrderTripPassenger>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteOrderTripPassenger::class.java), emptySet(), "passengers")
    private val seatsPerRelationAdapter: JsonAdapter<List<RemoteSeatsRelation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteSeatsRelation::class.java), emptySet(), "seatsRelations")
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pushChannelUid")
    private val warningsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "segmentWarnings")

    /**
     * Every local starts as null, which means "not seen yet". For required fields an explicit JSON
     * null is rejected as soon as it is read, so a null left over can only mean the key was
     * absent. If a key occurs twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): RemoteOrderTrip {
        var tripUid: String? = null
        var line: RemoteOrderTripLine? = null
        var bikeSlotsCount: Int? = null
        var departureStation: RemoteOrderTripStation? = null
        var arrivalStation: RemoteOrderTripStation? = null
        var departure: RemoteDateTime? = null
        var arrival: RemoteDateTime? = null
        var transfers: List<RemoteOrderTripTransfer>? = null
        var passengers: List<RemoteOrderTripPassenger>? = null
        var seatsPerRelation: List<RemoteSeatsRelation>? = null

        var pushChannelUid: String? = null
        var productsDescriptionHtml: String? = null
        var rideUuid: String? = null
        var transferType: String? = null
        var segmentWarnings: List<String>? = null

        reader.beginObject()
        // selectName consumes the name only when it matches. On -1 the name is still pending,
        // which is why the unknown branch calls skipName before skipValue.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For a required field, {"trip_uid": null} throws here and names both the property
                // and the JSON key, without waiting for the missing-key check below.
                0 -> tripUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripUid", "trip_uid", reader)
                // line is read without a null check, so an explicit null and an absent key both
                // leave it null.
                1 -> line = lineAdapter.fromJson(reader)
                2 -> bikeSlotsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bikeSlotsCount", "bike_slots_count", reader)
                3 -> departureStation =
                    stationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departureStation", "departure_station", reader)
                4 -> arrivalStation = stationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrivalStation", "arrival_station", reader)
                5 -> departure = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departure", "departure", reader)
                6 -> arrival = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrival", "arrival", reader)
                7 -> transfers = transfersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transfers", "transfers", reader)
                8 -> passengers = passengersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengers", "passengers", reader)
                9 -> seatsPerRelation =
                    seatsPerRelationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seatsRelations", "seats_per_relation", reader)
                // Keys 10 to 14 are optional: an explicit null and an absent key both leave the
                // property null.
                10 -> pushChannelUid = stringNullableAdapter.fromJson(reader)
                11 -> productsDescriptionHtml = stringNullableAdapter.fromJson(reader)
                12 -> rideUuid = stringNullableAdapter.fromJson(reader)
                13 -> transferType = stringNullableAdapter.fromJson(reader)
                14 -> segmentWarnings = warningsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace. The required checks below run only after the whole
        // object is read, so a key that arrives late never triggers an early missing-property
        // error.
        reader.endObject()

        // Named arguments are evaluated from top to bottom, so when several required keys are
        // absent only the first one is reported. For an empty object {} the error names
        // tripUid/trip_uid. Some JSON keys map to differently named properties: seats_per_relation
        // to seatsRelations, products_description_html to productsDescription, and warnings to
        // segmentWarnings.
        return RemoteOrderTrip(
            tripUid = tripUid ?: throw Util.missingProperty("tripUid", "trip_uid", reader),
            line = line,
            bikeSlotsCount = bikeSlotsCount ?: throw Util.missingProperty("bikeSlotsCount", "bike_slots_count", reader),
            departureStation = departureStation ?: throw Util.missingProperty("departureStation", "departure_station", reader),
            arrivalStation = arrivalStation ?: throw Util.missingProperty("arrivalStation", "arrival_station", reader),
            departure = departure ?: throw Util.missingProperty("departure", "departure", reader),
            arrival = arrival ?: throw Util.missingProperty("arrival", "arrival", reader),
            transfers = transfers ?: throw Util.missingProperty("transfers", "transfers", reader),
            passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
            seatsRelations = seatsPerRelation ?: throw Util.missingProperty("seatsRelations", "seats_per_relation", reader),
            pushChannelUid = pushChannelUid,
            productsDescription = productsDescriptionHtml,
            rideUuid = rideUuid,
            transferType = transferType,
            segmentWarnings = segmentWarnings,
        )
    }

    /**
     * A null trip is refused outright, and callers that need to write null must wrap this adapter
     * with nullSafe(). Every key is still named in order, including optional ones whose value is
     * null. What a null then becomes in the output is left to the nested adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value: RemoteOrderTrip?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trip_uid")
        stringAdapter.toJson(writer, value.tripUid)
        writer.name("line")
        lineAdapter.toJson(writer, value.line)
        writer.name("bike_slots_count")
        intAdapter.toJson(writer, value.bikeSlotsCount)
        writer.name("departure_station")
        stationAdapter.toJson(writer, value.departureStation)
        writer.name("arrival_station")
        stationAdapter.toJson(writer, value.arrivalStation)
        writer.name("departure")
        dateAdapter.toJson(writer, value.departure)
        writer.name("arrival")
        dateAdapter.toJson(writer, value.arrival)
        writer.name("transfers")
        transfersAdapter.toJson(writer, value.transfers)
        writer.name("passengers")
        passengersAdapter.toJson(writer, value.passengers)
        writer.name("seats_per_relation")
        seatsPerRelationAdapter.toJson(writer, value.seatsRelations)
        writer.name("push_channel_uid")
        stringNullableAdapter.toJson(writer, value.pushChannelUid)
        writer.name("products_description_html")
        stringNullableAdapter.toJson(writer, value.productsDescription)
        writer.name("ride_uuid")
        stringNullableAdapter.toJson(writer, value.rideUuid)
        writer.name("transfer_type")
        stringNullableAdapter.toJson(writer, value.transferType)
        writer.name("warnings")
        warningsAdapter.toJson(writer, value.segmentWarnings)
        writer.endObject()
    }

    /**
     * The builder capacity of 37 is exactly the length of the label, so the string is built
     * without growing.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(RemoteOrderTrip)") }
}
