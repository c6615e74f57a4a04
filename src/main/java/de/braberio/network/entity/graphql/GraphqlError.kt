/*
 * A GraphQL error entry read by Moshi, whose message defaults to an empty string and is returned
 * as its ErrorDescriptor description.
 */
package de.braberio.network.entity.graphql

import de.braberio.serializer.annotation.NullErrorMessageToEmptyString
import app.result.ErrorDescriptor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphqlError(
    @NullErrorMessageToEmptyString
    @Json(name = "message") val message: String = "",
) : ErrorDescriptor() {

    override fun getDescription(): String = message
}
