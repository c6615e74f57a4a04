/*
 * Pairs a value with the NumberCodecs route that AdjustEventTracker uses to send it.
 */
package app.analytics.adjust

data class AdjustParameter(val value: Any, val type: NumberCodecs) {
}
