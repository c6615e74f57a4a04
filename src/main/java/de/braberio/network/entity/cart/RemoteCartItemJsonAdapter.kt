/*
 * Reads and writes RemoteCartItem as a JSON object using Moshi's streaming API. fromJson collects
 * each known key into a nullable local, decoding its value through a child adapter. It builds the
 * item only when all nine required properties were found; extras_description alone may be null or
 * absent. toJson writes all ten keys in a fixed order under their JSON names through the same
 * adapters. Properties of the same type share one adapter, so there are fewer adapters than
 * properties.
 */
package de.braberio.network.entity.cart


import com.squareup.moshi.JsonReader.Options as JsonOptions

import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.RemoteDestination


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemoteCartItemJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteCartItem>() {
    /**
     * Position here is the branch number in fromJson: for example, products_description is 5 and
     * price is 9. Keep the list and the branches in step when adding a key.
     */
    val options: JsonOptions = JsonOptions.of("trip", "from", "to", "departure", "arrival", "products_description", "extras_description", "passenger_count", "reserved", "price")
    val tripAdapter: JsonAdapter<RemoteCartItemTrip> = moshi.adapter(RemoteCartItemTrip::class.java, Util.NO_ANNOTATIONS, "trip")
    /**
     * Serves both from and to, since both are RemoteDestination.
     */
    val destinationAdapter: JsonAdapter<RemoteDestination> = moshi.adapter(RemoteDestination::class.java, Util.NO_ANNOTATIONS, "from")
    /**
     * Shared by departure and arrival.
     */
    val dateTimeAdapter: JsonAdapter<RemoteDateTime> = moshi.adapter(RemoteDateTime::class.java, Util.NO_ANNOTATIONS, "departure")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "productsDescription")
    /**
     * Looked up for the same String type as stringAdapter. The only difference is that fromJson
     * accepts its null result for extras_description.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "extrasDescription")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, Util.NO_ANNOTATIONS, "passengerCount")
    val reservedAdapter: JsonAdapter<RemoteReserved> = moshi.adapter(RemoteReserved::class.java, Util.NO_ANNOTATIONS, "reserved")
    val priceAdapter: JsonAdapter<RemoteCartItemPrice> = moshi.adapter(RemoteCartItemPrice::class.java, Util.NO_ANNOTATIONS, "price")

    override fun fromJson(reader: JsonReader): RemoteCartItem {
        reader.beginObject()
        // Each local starts as null, meaning the key has not been seen yet. This is how the checks
        // after the loop detect a missing key.
        var trip: RemoteCartItemTrip? = null
        var from: RemoteDestination? = null
        var to: RemoteDestination? = null
        var departure: RemoteDateTime? = null
        var arrival: RemoteDateTime? = null
        var productsDescription: String? = null
        var extrasDescription: String? = null
        var passengerCount: Int? = null
        var reserved: RemoteReserved? = null
        var price: RemoteCartItemPrice? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is left unread by selectName, so both its name and its value
                    // are skipped, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each required branch turns an explicit JSON null into an error that names the
                // Kotlin property and the JSON key, for example passengerCount and
                // passenger_count.
                0 -> trip = tripAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "trip", "trip", reader)
                1 -> from = destinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "from", "from", reader)
                2 -> to = destinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "to", "to", reader)
                3 -> departure = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "departure", "departure", reader)
                4 -> arrival = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "arrival", "arrival", reader)
                5 -> productsDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productsDescription", "products_description", reader)
                // There is no null check here, so a null or absent extras_description leaves the
                // property null.
                6 -> extrasDescription = nullableStringAdapter.fromJson(reader)
                7 -> passengerCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "passengerCount", "passenger_count", reader)
                8 -> reserved = reservedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "reserved", "reserved", reader)
                9 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "price", "price", reader)
            }
        }
        reader.endObject()
        // Checks run in declaration order and stop at the first gap. An object lacking both to and
        // price reports only to.
        when {
            trip == null -> throw Util.missingProperty("trip", "trip", reader)
            from == null -> throw Util.missingProperty("from", "from", reader)
            to == null -> throw Util.missingProperty("to", "to", reader)
            departure == null -> throw Util.missingProperty("departure", "departure", reader)
            arrival == null -> throw Util.missingProperty("arrival", "arrival", reader)
            productsDescription == null ->
                throw Util.missingProperty("productsDescription", "products_description", reader)
            passengerCount == null ->
                throw Util.missingProperty("passengerCount", "passenger_count", reader)
            reserved == null -> throw Util.missingProperty("reserved", "reserved", reader)
            price == null -> throw Util.missingProperty("price", "price", reader)
            else -> return RemoteCartItem(trip, from, to, departure, arrival,
                productsDescription, extrasDescription, passengerCount, reserved, price)
        }
    }

    /**
     * Emits extras_description even when it is null, passing the null to nullableStringAdapter.
     * Every other value is non-null by type.
     */
    override fun toJson(writer: JsonWriter, value: RemoteCartItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trip")
        tripAdapter.toJson(writer, value.trip)
        writer.name("from")
        destinationAdapter.toJson(writer, value.from)
        writer.name("to")
        destinationAdapter.toJson(writer, value.to)
        writer.name("departure")
        dateTimeAdapter.toJson(writer, value.departure)
        writer.name("arrival")
        dateTimeAdapter.toJson(writer, value.arrival)
        writer.name("products_description")
        stringAdapter.toJson(writer, value.productsDescription)
        writer.name("extras_description")
        nullableStringAdapter.toJson(writer, value.extrasDescription)
        writer.name("passenger_count")
        intAdapter.toJson(writer, value.passengerCount)
        writer.name("reserved")
        reservedAdapter.toJson(writer, value.reserved)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RemoteCartItem)"
}
