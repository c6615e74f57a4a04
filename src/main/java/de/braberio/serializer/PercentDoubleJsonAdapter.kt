/*
 * Clamps tagged doubles into the range 0 to 100 on read, so 120.0 becomes 100.0, and writes values
 * unchanged.
 */
package de.braberio.serializer

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class PercentDoubleJsonAdapter {
  @FromJson
  @PercentDouble
  fun fromJson(value: Double): Double = value.coerceIn(0.0, 100.0)

  @ToJson
  fun toJson(@PercentDouble value: Double): Double = value
}
