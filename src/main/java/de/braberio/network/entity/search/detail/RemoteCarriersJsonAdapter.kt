/*
 * Converts RemoteCarriers to and from a JSON object. The two carrier lists are optional and pass
 * through as null when absent, while display must be present and non-null. One list adapter serves
 * both lists, and a second adapter handles the Display enum.
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RemoteCarriersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteCarriers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("operators", "contract_partners",
      "display")

  /**
   * Both operators and contract_partners have the type List<RemoteCarrier>?, so this one adapter
   * reads and writes both fields.
   */
  private val operatorsAdapter: JsonAdapter<List<RemoteCarrier>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RemoteCarrier::class.java),
      emptySet(), "operators")

  /**
   * The mapping from JSON strings to Display constants is left to whatever enum adapter the Moshi
   * instance returns for Display.
   */
  private val displayAdapter: JsonAdapter<RemoteCarriers.Display> =
      moshi.adapter(RemoteCarriers.Display::class.java, emptySet(), "display")

  public override fun toString(): String = "GeneratedJsonAdapter(RemoteCarriers)"

  public override fun fromJson(reader: JsonReader): RemoteCarriers {
    var operators: List<RemoteCarrier>? = null
    var contractPartners: List<RemoteCarrier>? = null
    var display: RemoteCarriers.Display? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> operators = operatorsAdapter.fromJson(reader)
        1 -> contractPartners = operatorsAdapter.fromJson(reader)
        // A JSON null here throws unexpectedNull; an absent key is caught later by
        // missingProperty.
        2 -> display = displayAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("display", "display", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"operators":[]} yields operators as an empty list and contractPartners as
    // null, then fails because display was never set.
    return RemoteCarriers(
        operators = operators,
        contractPartners = contractPartners,
        display = display ?: throw Util.missingProperty("display", "display", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RemoteCarriers?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operators")
    operatorsAdapter.toJson(writer, value.operators)
    writer.name("contract_partners")
    operatorsAdapter.toJson(writer, value.contractPartners)
    writer.name("display")
    displayAdapter.toJson(writer, value.display)
    writer.endObject()
  }
}
