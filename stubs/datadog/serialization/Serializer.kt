// Stands in for the Datadog Android SDK's event serializer and its serializeToByteArray extension
// (com.datadog.android.core.persistence), which no registry serves. Only what the sources call.
package com.datadog.android.core.persistence

import com.datadog.android.api.InternalLogger

/** Turns one event model into its JSON text; null when it can't. */
fun interface Serializer<T> {
    fun serialize(model: T): String?
}

/** The model's JSON as UTF-8 bytes; null, logged for the maintainers, when serializing fails. */
fun <T : Any> Serializer<T>.serializeToByteArray(model: T, internalLogger: InternalLogger): ByteArray? =
    try {
        serialize(model)?.toByteArray(Charsets.UTF_8)
    } catch (e: Throwable) {
        internalLogger.log(InternalLogger.Level.ERROR, InternalLogger.Target.USER, { "Error serializing ${model.javaClass.simpleName} model" }, e)
        null
    }
