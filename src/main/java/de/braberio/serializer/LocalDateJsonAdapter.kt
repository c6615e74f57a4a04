/*
 * Converts LocalDate to and from day-first strings separated by dots, using one shared formatter.
 */
package de.braberio.serializer

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

import java.util.Locale

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class LocalDateJsonAdapter {
  /**
   * The format is a two-digit day and a two-digit month, then the year, separated by dots, and
   * parsing requires the same layout.
   */
  private val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.US)

  @ToJson
  fun toJson(localDate: LocalDate): String = localDate.format(formatter)

  @FromJson
  fun fromJson(localDate: String): LocalDate = try {
    LocalDate.parse(localDate, formatter)
  } catch (e: DateTimeParseException) {
    throw JsonDataException("Could not parse : $localDate to LocalDate!", e)
  }
}
