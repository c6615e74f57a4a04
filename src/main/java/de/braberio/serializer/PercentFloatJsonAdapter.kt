/*
 * Clamps tagged floats into the range 0 to 100 when reading, so -5f becomes 0f, and leaves written
 * values as they are.
 */
package de.braberio.serializer

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class PercentFloatJsonAdapter {
  @FromJson
  @PercentFloat
  fun fromJson(value: Float): Float = value.coerceIn(0.0f, 100.0f)

  @ToJson
  fun toJson(@PercentFloat value: Float): Float = value
}
