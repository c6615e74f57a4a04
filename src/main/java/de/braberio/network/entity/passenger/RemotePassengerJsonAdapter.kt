/*
 * Maps a RemotePassenger to and from a flat JSON object with eighteen snake_case keys, some of
 * which differ from the property names ("gender" becomes genderId and "discount_id_number" becomes
 * discountId). fromJson collects each key into a local nullable variable and then builds the
 * passenger. The seven required fields throw if they are absent or null, while the eleven optional
 * fields simply stay null. All String fields share one of two String adapters and restrictions is
 * delegated to a RemoteRestrictions adapter. toJson writes every key in the same order as the
 * options list.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemotePassengerJsonAdapter(moshi: Moshi) : JsonAdapter<RemotePassenger>() {
    /**
     * The index of each name here is its branch number in fromJson, from 0 for "firstname" to 17
     * for "restrictions". Adding or reordering a name means renumbering the branches to match.
     */
    private val options = JsonReader.Options.of("firstname", "lastname", "phone", "birthdate",
            "parental_permission", "type", "reference_id", "trip_type", "product_type", "gender",
            "citizenship", "identification_type", "identification_number",
            "identification_issuing_country", "identification_expiry_date", "visa_permit_type",
            "discount_id_number", "restrictions")

    /**
     * A single adapter instance serves every required String field, and the third argument is only
     * the name Moshi associates with the lookup. The field-specific error text comes from the
     * unexpectedNull and missingProperty calls instead.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * Serves the eleven optional String fields. A null it returns is stored as is, so an explicit
     * JSON null and a missing key both end up as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    /**
     * The primitive boolean type is requested here because parentalPermission is required and
     * non-null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "parentalPermission")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "referenceId")

    /**
     * Declared nullable because restrictions is optional. Its result is stored without a null
     * check, and in toJson it is handed a possibly null value.
     */
    private val restrictionsAdapter: JsonAdapter<RemoteRestrictions?> =
        moshi.adapter(RemoteRestrictions::class.java, emptySet(), "restrictions")

    override fun fromJson(reader: JsonReader): RemotePassenger {
        // The locals start as null so that, after the loop, null means the key was not seen, or
        // was seen with a null value for optional fields.
        reader.beginObject()
        var firstname_: String? = null
        var lastname_: String? = null
        var phone_: String? = null
        var birthdate_: String? = null
        var parental_permission_: Boolean? = null
        var type_: String? = null
        var reference_id_: Long? = null
        var trip_type_: String? = null
        var product_type_: String? = null
        var gender_: String? = null
        var citizenship_: String? = null
        var identification_type_: String? = null
        var identification_number_: String? = null
        var identification_issuing_country_: String? = null
        var identification_expiry_date_: String? = null
        var visa_permit_type_: String? = null
        var discount_id_number_: String? = null
        var restrictions_: RemoteRestrictions? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is ignored. Its name must be skipped explicitly because
                    // selectName does not consume an unmatched name.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields fail immediately on a JSON null, and the error reports both the
                // Kotlin name "firstName" and the JSON key "firstname". A repeated key overwrites
                // the earlier value.
                0 -> firstname_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName",
                            "firstname", reader)
                1 -> lastname_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName",
                            "lastname", reader)
                2 -> phone_ = nullableStringAdapter.fromJson(reader)
                3 -> birthdate_ = nullableStringAdapter.fromJson(reader)
                // A JSON null for parental_permission is rejected here, not defaulted to false.
                4 -> parental_permission_ = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parentalPermission",
                            "parental_permission", reader)
                5 -> type_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                6 -> reference_id_ = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referenceId", "reference_id", reader)
                7 -> trip_type_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tripType",
                            "trip_type", reader)
                8 -> product_type_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productType",
                            "product_type", reader)
                9 -> gender_ = nullableStringAdapter.fromJson(reader)
                10 -> citizenship_ = nullableStringAdapter.fromJson(reader)
                11 -> identification_type_ = nullableStringAdapter.fromJson(reader)
                12 -> identification_number_ = nullableStringAdapter.fromJson(reader)
                13 ->
                    identification_issuing_country_ =
                            nullableStringAdapter.fromJson(reader)
                14 -> identification_expiry_date_ = nullableStringAdapter.fromJson(reader)
                15 -> visa_permit_type_ = nullableStringAdapter.fromJson(reader)
                16 -> discount_id_number_ = nullableStringAdapter.fromJson(reader)
                17 -> restrictions_ = restrictionsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required values are checked only after the whole object is read, so the order of keys in
        // the input does not matter. For example, an input that has all keys except
        // "parental_permission" reads through without error and then throws missingProperty for
        // parentalPermission at this point.
        return RemotePassenger(
                firstName = firstname_ ?: throw Util.missingProperty("firstName",
                        "firstname", reader),
                lastName = lastname_ ?: throw Util.missingProperty("lastName",
                        "lastname", reader),
                phone = phone_,
                birthdate = birthdate_,
                parentalPermission = parental_permission_
                    ?: throw Util.missingProperty("parentalPermission", "parental_permission", reader),
                type = type_ ?: throw Util.missingProperty("type", "type", reader),
                referenceId = reference_id_ ?: throw Util.missingProperty("referenceId", "reference_id", reader),
                tripType = trip_type_ ?: throw Util.missingProperty("tripType", "trip_type", reader),
                productType = product_type_ ?: throw Util.missingProperty("productType",
                        "product_type", reader),
                genderId = gender_,
                citizenship = citizenship_,
                identificationType = identification_type_,
                identificationNumber = identification_number_,
                identificationIssuingCountry =
                identification_issuing_country_,
                identificationExpiryDate =
                identification_expiry_date_,
                visaPermitType = visa_permit_type_,
                discountId = discount_id_number_,
                restrictions = restrictions_)
    }

    override fun toJson(writer: JsonWriter, value: RemotePassenger?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every key is written even when its property is null, so the output always has all
            // eighteen keys in options order. What a null looks like is left to the nullable
            // adapters.
            writer.beginObject()
            writer.name("firstname")
            stringAdapter.toJson(writer, value.firstName)
            writer.name("lastname")
            stringAdapter.toJson(writer, value.lastName)
            writer.name("phone")
            nullableStringAdapter.toJson(writer, value.phone)
            writer.name("birthdate")
            nullableStringAdapter.toJson(writer, value.birthdate)
            writer.name("parental_permission")
            booleanAdapter.toJson(writer, value.parentalPermission)
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("reference_id")
            longAdapter.toJson(writer, value.referenceId)
            writer.name("trip_type")
            stringAdapter.toJson(writer, value.tripType)
            writer.name("product_type")
            stringAdapter.toJson(writer, value.productType)
            writer.name("gender")
            nullableStringAdapter.toJson(writer, value.genderId)
            writer.name("citizenship")
            nullableStringAdapter.toJson(writer, value.citizenship)
            writer.name("identification_type")
            nullableStringAdapter.toJson(writer, value.identificationType)
            writer.name("identification_number")
            nullableStringAdapter.toJson(writer, value.identificationNumber)
            writer.name("identification_issuing_country")
            nullableStringAdapter.toJson(writer, value.identificationIssuingCountry)
            writer.name("identification_expiry_date")
            nullableStringAdapter.toJson(writer, value.identificationExpiryDate)
            writer.name("visa_permit_type")
            nullableStringAdapter.toJson(writer, value.visaPermitType)
            writer.name("discount_id_number")
            nullableStringAdapter.toJson(writer, value.discountId)
            writer.name("restrictions")
            restrictionsAdapter.toJson(writer, value.restrictions)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity of 37 equals the length of the text appended: 21 plus 15 plus 1.
        return buildString(37) { append("GeneratedJsonAdapter(RemotePassenger)") }
    }
}
