/*
 * A Moshi qualifier kept at runtime, which lets a Double be matched to PercentDoubleJsonAdapter.
 */
package de.braberio.serializer

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class PercentDouble
