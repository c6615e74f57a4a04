/*
 * Declares message types that implement PostMessageBody, each wrapping exactly one payload object
 * under the JSON key payloads. The annotation on each type makes Moshi load the adapter class
 * named after the outer and inner class, for example PostMessage_AbTestMessageJsonAdapter, so
 * renaming either class breaks that lookup.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.renderer.PostMessageBody

sealed class PostMessage {
    @JsonClass(generateAdapter = true)
    data class PageViewMessage(@Json(name = "payloads") val payloads: PageViewPayload) :
            PostMessageBody

    @JsonClass(generateAdapter = true)
    data class BehaviourMessage(@Json(name = "payloads") val payloads: BehaviourPayload) :
            PostMessageBody

    @JsonClass(generateAdapter = true)
    data class AbTestMessage(@Json(name = "payloads") val payloads: AbTestPayload) :
            PostMessageBody

    @JsonClass(generateAdapter = true)
    data class AdjustMessage(@Json(name = "payloads") val payloads: AdjustPayload) :
            PostMessageBody

    @JsonClass(generateAdapter = true)
    data class FirebaseEventMessage(@Json(name = "payloads") val payloads: FirebaseEventPayload) :
            PostMessageBody

    @JsonClass(generateAdapter = true)
    data class EcommerceMessage(@Json(name = "payloads") val payloads: EcommercePayload) :
            PostMessageBody
}
