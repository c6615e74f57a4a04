/*
 * Error body with a message that defaults to empty and an optional list of validation errors.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.serializer.annotation.NullErrorMessageToEmptyString
import app.result.ErrorDescriptor

@JsonClass(generateAdapter = true)
data class PassengerSaveRequestError(
    @Json(name = "message")
    @NullErrorMessageToEmptyString
    val message: String = "",

    @Json(name = "validation_errors")
    val validationErrors: List<PassengerSaveValidationError>?
) : ErrorDescriptor() {

  /**
   * Only message is reported, so validation errors never appear in the description.
   */
  override fun getDescription(): String = message
}
