/*
 * Converts LocalPaymentMethod to and from a JSON object. It takes one adapter per distinct field
 * type from the given Moshi at construction and reuses each across every field of that type.
 * Reading walks the object key by key, keeps each value in a nullable local and builds the object
 * only after the closing brace, so the order of keys in the input does not matter. Writing emits
 * all thirteen keys in one fixed order.
 */
package de.braberio.storage.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import app.payment.method.PaymentMethodType

class LocalPaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<LocalPaymentMethod>() {
    /**
     * A key's position in this list is the index selectName returns, so 0 is type and 12 is
     * card_brands; inserting or reordering a key means renumbering every branch in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("type", "psp", "method", "title", "disclaimer",
            "save_payment_info_agreement", "save_payment_info_allowed",
            "save_payment_info_by_default", "merchant_account", "issuers",
            "installment_options", "payment_token", "card_brands")

    /**
     * Conversion of PaymentMethodType is left entirely to whatever adapter the Moshi instance
     * supplies for that class.
     */
    private val paymentTypeAdapter: JsonAdapter<PaymentMethodType> =
        moshi.adapter(PaymentMethodType::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "psp")

    /**
     * This is the same String type as stringAdapter but typed nullable, so the optional fields can
     * take its result without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "savePaymentInfoAgreementHtml")

    /**
     * One adapter serves both save flags, and fromJson turns a null result from it into
     * unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "savePaymentInfoAllowed")

    private val nullableListOfLocalIssuerAdapter: JsonAdapter<List<LocalIssuer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LocalIssuer::class.java),
        emptySet(), "issuers")

    /**
     * Int::class.javaObjectType gives the boxed Integer, because a generic list element cannot be
     * a primitive.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "installmentOptions")

    /**
     * It is built on String yet typed as a list of nullable strings, so the declared type allows
     * null entries inside card_brands.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "cardBrands")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LocalPaymentMethod").append(')')
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): LocalPaymentMethod {
        var paymentType: PaymentMethodType? = null
        var psp: String? = null
        var method: String? = null
        var title: String? = null
        var disclaimer: String? = null
        var savePaymentInfoAgreementHtml: String? = null
        var savePaymentInfoAllowed: Boolean? = null
        var savePaymentInfoCheckedByDefault: Boolean? = null
        var merchantAccount: String? = null
        var issuers: List<LocalIssuer>? = null
        var installmentOptions: List<Int>? = null
        var paymentToken: String? = null
        var cardBrands: List<String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys fail right here on an explicit JSON null, naming both the property
                // and the JSON key, before any later key is read.
                0 -> paymentType = paymentTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                1 -> psp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("psp", "psp",
                    reader)
                2 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method",
                    "method", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                4 -> disclaimer = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("disclaimer", "disclaimer", reader)
                // Optional keys store the result as it is, so an explicit null and an absent key
                // both end up as null.
                5 -> savePaymentInfoAgreementHtml = nullableStringAdapter.fromJson(reader)
                6 -> savePaymentInfoAllowed = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("savePaymentInfoAllowed", "save_payment_info_allowed",
                        reader)
                7 -> savePaymentInfoCheckedByDefault = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("savePaymentInfoCheckedByDefault",
                        "save_payment_info_by_default", reader)
                8 -> merchantAccount = nullableStringAdapter.fromJson(reader)
                9 -> issuers = nullableListOfLocalIssuerAdapter.fromJson(reader)
                10 -> installmentOptions = nullableListOfIntAdapter.fromJson(reader)
                11 -> paymentToken = nullableStringAdapter.fromJson(reader)
                12 -> cardBrands = nullableListOfNullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the required locals are checked: an input missing title but holding every other
        // required key fails with missingProperty for title, while a missing issuers key simply
        // yields null issuers.
        return LocalPaymentMethod(
            type = paymentType ?: throw Util.missingProperty("type", "type", reader),
            psp = psp ?: throw Util.missingProperty("psp", "psp", reader),
            method = method ?: throw Util.missingProperty("method", "method", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            disclaimer = disclaimer ?: throw Util.missingProperty("disclaimer", "disclaimer",
                reader),
            savePaymentInfoAgreementHtml = savePaymentInfoAgreementHtml,
            savePaymentInfoAllowed = savePaymentInfoAllowed ?:
                    throw Util.missingProperty("savePaymentInfoAllowed", "save_payment_info_allowed",
                    reader),
            savePaymentInfoCheckedByDefault = savePaymentInfoCheckedByDefault ?:
                    throw Util.missingProperty("savePaymentInfoCheckedByDefault",
                    "save_payment_info_by_default", reader),
            merchantAccount = merchantAccount,
            issuers = issuers,
            installmentOptions = installmentOptions,
            paymentToken = paymentToken,
            cardBrands = cardBrands
        )
    }

    /**
     * Keys are written in the same order as the options list, and optional fields go to their
     * adapters even when null, leaving it to the writer whether a null key appears in the output.
     */
    override fun toJson(writer: JsonWriter, value: LocalPaymentMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        paymentTypeAdapter.toJson(writer, value.type)
        writer.name("psp")
        stringAdapter.toJson(writer, value.psp)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("disclaimer")
        stringAdapter.toJson(writer, value.disclaimer)
        writer.name("save_payment_info_agreement")
        nullableStringAdapter.toJson(writer, value.savePaymentInfoAgreementHtml)
        writer.name("save_payment_info_allowed")
        booleanAdapter.toJson(writer, value.savePaymentInfoAllowed)
        writer.name("save_payment_info_by_default")
        booleanAdapter.toJson(writer, value.savePaymentInfoCheckedByDefault)
        writer.name("merchant_account")
        nullableStringAdapter.toJson(writer, value.merchantAccount)
        writer.name("issuers")
        nullableListOfLocalIssuerAdapter.toJson(writer, value.issuers)
        writer.name("installment_options")
        nullableListOfIntAdapter.toJson(writer, value.installmentOptions)
        writer.name("payment_token")
        nullableStringAdapter.toJson(writer, value.paymentToken)
        writer.name("card_brands")
        nullableListOfNullableStringAdapter.toJson(writer, value.cardBrands)
        writer.endObject()
    }
}
