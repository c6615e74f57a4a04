/*
 * Converts between a JSON object and RemoteContinuousInterviewCard using Moshi's streaming reader
 * and writer. fromJson matches each property name against a prebuilt option list and decodes
 * values through one shared boolean adapter and one shared string adapter. It skips unknown names,
 * and only after the object is closed does it check that all six properties arrived. A null JSON
 * value or an absent property ends the read with an exception instead of a partial card, and
 * toJson always writes all six properties in a fixed order.
 */
package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CheckReturnValue", "DEPRECATION", "DEPRECATION_ERROR", "EnumOrdinal", "RedundantNullableReturnType")
internal class RemoteContinuousInterviewCardJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteContinuousInterviewCard>() {

    /**
     * Positions in this list are the indexes selectName returns, so branches 0 to 5 in fromJson
     * depend on this exact order; inserting or reordering a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of("isCardVisible", "title", "url", "subTitle", "description", "buttonTitle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isCardVisible")

    /**
     * The name passed here only labels Moshi errors; the one instance also decodes url, subTitle,
     * description and buttonTitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): RemoteContinuousInterviewCard {
        reader.beginObject()

        // Each slot stays null until its name is read; a name repeated in the JSON simply
        // overwrites the earlier value.
        var isCardVisible: Boolean? = null
        var title: String? = null
        var url: String? = null
        var subTitle: String? = null
        var description: String? = null
        var buttonTitle: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 selectName has not consumed the name, so it must be skipped before its
                    // value; an extra property such as "id": 5 is therefore ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isCardVisible = booleanAdapter.fromJson(reader)
                    if (isCardVisible == null) throw Util.unexpectedNull("isCardVisible", "isCardVisible", reader)
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) throw Util.unexpectedNull("url", "url", reader)
                }

                3 -> {
                    subTitle = stringAdapter.fromJson(reader)
                    if (subTitle == null) throw Util.unexpectedNull("subTitle", "subTitle", reader)
                }

                4 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw Util.unexpectedNull("description", "description", reader)
                }

                5 -> {
                    buttonTitle = stringAdapter.fromJson(reader)
                    if (buttonTitle == null) throw Util.unexpectedNull("buttonTitle", "buttonTitle", reader)
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, and nulls were already rejected in the loop, so a null
        // here means the name never appeared in the object.
        if (isCardVisible == null) throw Util.missingProperty("isCardVisible", "isCardVisible", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (url == null) throw Util.missingProperty("url", "url", reader)
        if (subTitle == null) throw Util.missingProperty("subTitle", "subTitle", reader)
        if (description == null) throw Util.missingProperty("description", "description", reader)
        if (buttonTitle == null) throw Util.missingProperty("buttonTitle", "buttonTitle", reader)

        return RemoteContinuousInterviewCard(
            isCardVisible = isCardVisible,
            title = title,
            url = url,
            subTitle = subTitle,
            description = description,
            buttonTitle = buttonTitle,
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteContinuousInterviewCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is always written, in the same order as options, so this output never trips
        // the missing-property checks when read back.
        writer.beginObject()
        writer.name("isCardVisible")
        booleanAdapter.toJson(writer, value.isCardVisible)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("buttonTitle")
        stringAdapter.toJson(writer, value.buttonTitle)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 51 is exactly the length of the appended text.
        return StringBuilder(51).append("GeneratedJsonAdapter(RemoteContinuousInterviewCard)").toString()
    }
}
