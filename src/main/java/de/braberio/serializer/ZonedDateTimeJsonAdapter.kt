/*
 * Converts ZonedDateTime to and from ISO-8601 strings that carry a numeric offset.
 */
package de.braberio.serializer

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

internal class ZonedDateTimeJsonAdapter {
  /**
   * Only the offset, such as +01:00, is written and no zone id, so a parsed value's zone is a
   * fixed offset.
   */
  private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

  @ToJson
  fun toJson(zonedDateTime: ZonedDateTime): String = zonedDateTime.format(formatter)

  @FromJson
  fun fromJson(zonedDateTime: String): ZonedDateTime = try {
    ZonedDateTime.parse(zonedDateTime, formatter)
  } catch (e: DateTimeParseException) {
    throw JsonDataException("Could not parse : $zonedDateTime to ZonedDateTime!", e)
  }
}
