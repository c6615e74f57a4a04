/*
 * Reads and writes RemoteAdyenCreditCardPaymentData as a JSON object with snake_case keys via
 * Moshi. fromJson collects each matched key into a nullable local, skips unknown keys, and rejects
 * JSON null for every field except card_brand. Once the object closes, it builds the data class
 * directly and throws for any required key that never appeared. toJson writes all six keys in the
 * same order, so its output reads back to an equal value.
 */
package de.braberio.network.entity.payment.creditcard

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAdyenCreditCardPaymentDataJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAdyenCreditCardPaymentData>() {
    /**
     * Key order fixes the indices that selectName returns and that the when in fromJson matches,
     * from 0 for recurring_detail_reference to 5 for card_brand.
     */
    private val options: Options = Options.of("recurring_detail_reference", "shopper_reference", "last_four_digits", "expiry_month", "expiry_year", "card_brand")
    /**
     * One non-null String adapter serves recurringDetailReference, shopperReference and
     * lastFourDigits, for reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recurringDetailReference")
    /**
     * Shared by expiryMonth and expiryYear.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiryMonth")
    /**
     * Nullable, so card_brand may be JSON null or absent, and either way cardBrand stays null.
     */
    private val cardBrandAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardBrand")
    /**
     * A repeated key overwrites the earlier value. No property has a default, so no mask or
     * reflection is needed and the constructor is called directly.
     */
    override fun fromJson(reader: JsonReader): RemoteAdyenCreditCardPaymentData {
        reader.beginObject()
        var recurringDetailReference: String? = null
        var shopperReference: String? = null
        var lastFourDigits: String? = null
        var expiryMonth: Int? = null
        var expiryYear: Int? = null
        var cardBrand: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value, however nested, are skipped, so extra fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    recurringDetailReference = stringAdapter.fromJson(reader)
                    // An explicit null for a required field fails at once, naming both the
                    // property and its JSON key.
                    if (recurringDetailReference == null) throw Util.unexpectedNull("recurringDetailReference", "recurring_detail_reference", reader)
                }
                1 -> {
                    shopperReference = stringAdapter.fromJson(reader)
                    if (shopperReference == null) throw Util.unexpectedNull("shopperReference", "shopper_reference", reader)
                }
                2 -> {
                    lastFourDigits = stringAdapter.fromJson(reader)
                    if (lastFourDigits == null) throw Util.unexpectedNull("lastFourDigits", "last_four_digits", reader)
                }
                3 -> {
                    expiryMonth = intAdapter.fromJson(reader)
                    if (expiryMonth == null) throw Util.unexpectedNull("expiryMonth", "expiry_month", reader)
                }
                4 -> {
                    expiryYear = intAdapter.fromJson(reader)
                    if (expiryYear == null) throw Util.unexpectedNull("expiryYear", "expiry_year", reader)
                }
                5 -> cardBrand = cardBrandAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each ?: throw catches a required key that was absent; for example, an object without
        // expiry_year fails with missingProperty for expiryYear.
        return RemoteAdyenCreditCardPaymentData(
            recurringDetailReference = recurringDetailReference ?: throw Util.missingProperty("recurringDetailReference", "recurring_detail_reference", reader),
            shopperReference = shopperReference ?: throw Util.missingProperty("shopperReference", "shopper_reference", reader),
            lastFourDigits = lastFourDigits ?: throw Util.missingProperty("lastFourDigits", "last_four_digits", reader),
            expiryMonth = expiryMonth ?: throw Util.missingProperty("expiryMonth", "expiry_month", reader),
            expiryYear = expiryYear ?: throw Util.missingProperty("expiryYear", "expiry_year", reader),
            cardBrand = cardBrand
        )
    }

    /**
     * A null cardBrand goes through the nullable adapter. Moshi then writes card_brand as JSON
     * null only if the writer serializes nulls; otherwise the key is dropped.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteAdyenCreditCardPaymentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recurring_detail_reference")
        stringAdapter.toJson(writer, value_.recurringDetailReference)
        writer.name("shopper_reference")
        stringAdapter.toJson(writer, value_.shopperReference)
        writer.name("last_four_digits")
        stringAdapter.toJson(writer, value_.lastFourDigits)
        writer.name("expiry_month")
        intAdapter.toJson(writer, value_.expiryMonth)
        writer.name("expiry_year")
        intAdapter.toJson(writer, value_.expiryYear)
        writer.name("card_brand")
        cardBrandAdapter.toJson(writer, value_.cardBrand)
        writer.endObject()
    }

    /**
     * Gives a readable name when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RemoteAdyenCreditCardPaymentData)"
    }
}
