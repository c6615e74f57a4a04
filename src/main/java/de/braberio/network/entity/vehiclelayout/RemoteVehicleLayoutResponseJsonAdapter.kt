/*
 * Converts between RemoteVehicleLayoutResponse and a JSON object with the keys layout, seats and
 * categories. Each value goes to an adapter for the container, the seat list or the category list.
 * These adapters are looked up once from the supplied Moshi and then reused. All three keys are
 * required and none may be null. An explicit null fails as soon as it is read, and a missing key
 * fails after the closing brace. Keys may come in any order, and an unknown key is skipped
 * together with its value.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RemoteVehicleLayoutResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteVehicleLayoutResponse>() {
  /**
   * selectName returns indices in this order: layout 0, seats 1, categories 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("layout", "seats", "categories")

  private val layoutContainerAdapter: JsonAdapter<RemoteVehicleLayoutContainer> =
      moshi.adapter(RemoteVehicleLayoutContainer::class.java, emptySet(), "layoutContainer")

  /**
   * Reads a JSON array and decodes each element with the adapter Moshi resolves for
   * RemoteVehicleLayoutSeat.
   */
  private val seatsAdapter: JsonAdapter<List<RemoteVehicleLayoutSeat>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      RemoteVehicleLayoutSeat::class.java), emptySet(), "seats")

  private val categoriesAdapter: JsonAdapter<List<RemoteVehicleLayoutCategory>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      RemoteVehicleLayoutCategory::class.java), emptySet(), "categories")

  override fun fromJson(reader: JsonReader): RemoteVehicleLayoutResponse {
    var layoutContainer: RemoteVehicleLayoutContainer? = null
    var seats: List<RemoteVehicleLayoutSeat>? = null
    var categories: List<RemoteVehicleLayoutCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Kotlin property name and the JSON key differ here, so the error reports both,
        // layoutContainer and layout.
        0 -> layoutContainer = layoutContainerAdapter.fromJson(reader) ?:
            throw unexpectedNull("layoutContainer", "layout", reader)

        1 -> seats = seatsAdapter.fromJson(reader) ?: throw unexpectedNull("seats", "seats", reader)
        2 -> categories = categoriesAdapter.fromJson(reader) ?:
            throw unexpectedNull("categories", "categories", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A holder that is still null at this point means its key never appeared, and missingProperty
    // reports it using the reader's path.
    return RemoteVehicleLayoutResponse(
        layoutContainer = layoutContainer ?: throw missingProperty("layoutContainer", "layout",
        reader),
        seats = seats ?: throw missingProperty("seats", "seats", reader),
        categories = categories ?: throw missingProperty("categories", "categories", reader)
    )
  }

  /**
   * The keys are written in the fixed order layout, seats, categories, whatever the input order
   * was. A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: RemoteVehicleLayoutResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("layout")
    layoutContainerAdapter.toJson(writer, value.layoutContainer)
    writer.name("seats")
    seatsAdapter.toJson(writer, value.seats)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.endObject()
  }

  /**
   * The capacity of 49 equals the length of the label that is appended.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter").append('(').append("RemoteVehicleLayoutResponse").append(')')
  }
}
