/*
 * Moshi JSON qualifier annotation with runtime retention, so Moshi can read it when it looks up
 * adapters.
 */
package de.braberio.serializer.annotation

import com.squareup.moshi.JsonQualifier as MarkerAnnotation

@MarkerAnnotation
@Retention(AnnotationRetention.RUNTIME)
internal annotation class NullErrorMessageToEmptyString
