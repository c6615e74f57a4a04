/*
 * Pairs a serialized JSON event string with its numeric id.
 */
package app.notification2

data class AnalyticsEventBlob(val jsonString: String, val id: Long)
