package de.braberio.network.entity.pushnotification

import jsonlib.Json
import jsonlib.JsonClass

/**
 * Wraps the token list under the "tokens" key; the list may be empty.
 */
@JsonClass(generateAdapter = true)
data class RemoteRegisterNotificationParams(
    @Json(name = "tokens") val tokens: List<RemoteNotificationToken>,
)
