package de.braberio.serializer

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class BigDecimalJsonAdapter {
  /**
   * Written as a double, so digits beyond double precision are rounded. The value is read back
   * from a string token.
   */
  @ToJson
  fun toJson(bigDecimal: BigDecimal): Double = bigDecimal.toDouble()

  @FromJson
  fun fromJson(bigDecimalStr: String): BigDecimal = try {
    bigDecimalStr.toBigDecimal()
  } catch (e: NumberFormatException) {
    throw JsonDataException("Could not parse : $bigDecimalStr to BigDecimal!", e)
  }
}
