/*
 * Converts FacebookParameters to and from a flat JSON object with twelve string-valued keys. Two
 * shared adapters do all the value work: stringAdapter handles the ten required fields and
 * nullableStringAdapter the optional travel end and checkout dates. fromJson buffers every field
 * in a nullable local while scanning keys in any order, then validates them and constructs the
 * object. toJson writes all twelve keys back in declaration order, including the two optional ones
 * when they are null.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacebookParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FacebookParameters>() {
    /**
     * Each key's position is both the index selectName returns and the when branch that handles
     * it, running from 0 for fb_content_id to 11 for _valueToSum. Adding or moving a key means
     * updating both lists together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fb_content_id", "fb_content_type", "fb_travel_start", "fb_travel_end",
            "fb_checkin_date", "fb_checkout_date", "fb_city", "fb_region", "fb_country", "fb_num_adults", "fb_currency",
            "_valueToSum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "contentId")

    /**
     * Used only for travelEnd and checkoutDate, the two fields whose branches and constructor
     * arguments accept null. The other ten fields go through stringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "travelEnd")

    override fun toString(): String = "GeneratedJsonAdapter(FacebookParameters)"

    override fun fromJson(reader: JsonReader): FacebookParameters {
        reader.beginObject()
        var contentId: String? = null
        var contentType: String? = null
        var travelStart: String? = null
        var travelEnd: String? = null
        var checkinDate: String? = null
        var checkoutDate: String? = null
        var city: String? = null
        var region: String? = null
        var country: String? = null
        var numAdults: String? = null
        var currency: String? = null
        var valueToSum: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "fb_content_id", reader)
                1 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "fb_content_type", reader)
                2 -> travelStart = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelStart", "fb_travel_start", reader)
                // There is no null check, so {"fb_travel_end":null} and an object with no
                // fb_travel_end key give the same result: travelEnd is null and parsing continues.
                // checkoutDate, at index 5, behaves the same way.
                3 -> travelEnd = nullableStringAdapter.fromJson(reader)
                4 -> checkinDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkinDate", "fb_checkin_date", reader)
                5 -> checkoutDate = nullableStringAdapter.fromJson(reader)
                // Errors carry both the Kotlin property name and the JSON key, along with the
                // reader's position. So {"fb_city":null} fails as city/fb_city at the point where
                // the null was read, before any later keys are consumed.
                6 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "fb_city", reader)
                7 -> region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "fb_region", reader)
                8 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "fb_country", reader)
                9 -> numAdults = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numAdults", "fb_num_adults", reader)
                10 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "fb_currency", reader)
                11 -> valueToSum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueToSum", "_valueToSum", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are tested in constructor argument order, so when several are missing,
        // the exception names the first one: contentId before contentType, and so on.
        return FacebookParameters(
            contentId = contentId ?: throw Util.missingProperty("contentId", "fb_content_id", reader),
            contentType = contentType ?: throw Util.missingProperty("contentType", "fb_content_type", reader),
            travelStart = travelStart ?: throw Util.missingProperty("travelStart", "fb_travel_start", reader),
            travelEnd = travelEnd,
            checkinDate = checkinDate ?: throw Util.missingProperty("checkinDate", "fb_checkin_date", reader),
            checkoutDate = checkoutDate,
            city = city ?: throw Util.missingProperty("city", "fb_city", reader),
            region = region ?: throw Util.missingProperty("region", "fb_region", reader),
            country = country ?: throw Util.missingProperty("country", "fb_country", reader),
            numAdults = numAdults ?: throw Util.missingProperty("numAdults", "fb_num_adults", reader),
            currency = currency ?: throw Util.missingProperty("currency", "fb_currency", reader),
            valueToSum = valueToSum ?: throw Util.missingProperty("valueToSum", "_valueToSum", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FacebookParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fb_content_id")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("fb_content_type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("fb_travel_start")
        stringAdapter.toJson(writer, value_.travelStart)
        writer.name("fb_travel_end")
        // A null travelEnd is still handed to nullableStringAdapter after its name is written, so
        // whether the key appears with a null value depends on the writer's null-serialisation
        // setting.
        nullableStringAdapter.toJson(writer, value_.travelEnd)
        writer.name("fb_checkin_date")
        stringAdapter.toJson(writer, value_.checkinDate)
        writer.name("fb_checkout_date")
        nullableStringAdapter.toJson(writer, value_.checkoutDate)
        writer.name("fb_city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("fb_region")
        stringAdapter.toJson(writer, value_.region)
        writer.name("fb_country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("fb_num_adults")
        stringAdapter.toJson(writer, value_.numAdults)
        writer.name("fb_currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("_valueToSum")
        stringAdapter.toJson(writer, value_.valueToSum)
        writer.endObject()
    }
}
