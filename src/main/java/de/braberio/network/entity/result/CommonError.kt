/*
 * Describes a generic API error by its message, which defaults to an empty string and is returned
 * as the error description.
 */
package de.braberio.network.entity.result

import app.result.ErrorDescriptor
import de.braberio.serializer.annotation.NullErrorMessageToEmptyString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonError(
    @NullErrorMessageToEmptyString
    @Json(name = "message") val message: String = ""
) : ErrorDescriptor() {
    override fun getDescription(): String = message
}
