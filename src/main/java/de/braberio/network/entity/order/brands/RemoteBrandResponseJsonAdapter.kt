/*
 * Converts RemoteBrandResponse to and from JSON. fromJson records in a bit mask which of "errors"
 * and "data" appeared. When both appeared, it calls the normal constructor. Otherwise it looks up
 * the constructor that applies defaults, caches it, and passes the mask so that absent properties
 * get their declared defaults.
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.braberio.network.entity.graphql.GraphqlError
import java.lang.reflect.Constructor

class RemoteBrandResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteBrandResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "data")

  private val errorsAdapter: JsonAdapter<List<GraphqlError>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, GraphqlError::class.java), emptySet(),
      "errors")

  private val dataAdapter: JsonAdapter<RemoteBrandData?> = moshi.adapter(RemoteBrandData::class.java,
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<RemoteBrandResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RemoteBrandResponse").append(')') }

  override fun fromJson(reader: JsonReader): RemoteBrandResponse {
    reader.beginObject()
    var errors: List<GraphqlError>? = null
    var data: RemoteBrandData? = null
    // The value -1 sets every bit. Bit 0 stands for errors and bit 1 for data, and a bit is
    // cleared once its key has been read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors = errorsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both bits are cleared, -1 with bits 0 and 1 off equals -4, which means every property
    // was given explicitly.
    if (mask0 == -4) {
      return RemoteBrandResponse(
          errors = errors,
          data = data,
      )
    } else {
      val localConstructor = this.constructorRef ?:
          RemoteBrandResponse::class.java.getDeclaredConstructor(List::class.java,
              RemoteBrandData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For example, if only "data" is present, mask0 is -3 and bit 0 is still set, so errors
      // takes its default of null. The trailing null fills the marker parameter.
      return localConstructor.newInstance(errors, data, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RemoteBrandResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.errors)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
