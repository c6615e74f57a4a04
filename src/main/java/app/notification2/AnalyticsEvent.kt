/*
 * Immutable record of one analytics event, where every field except name is optional and has a
 * default.
 */
package app.notification2

/**
 * The timestamp default reads the clock when each instance is built, not when the event is sent.
 */
data class AnalyticsEvent(val name: String,
                          val payPalContextId: String? = null,
                          val linkType: String? = null,
                          val venmoInstalled: Boolean = false,
                          val isVaultRequest: Boolean = false,
                          val startTime: Long? = null,
                          val endTime: Long? = null,
                          val endpoint: String? = null,
                          val timestamp: Long = System.currentTimeMillis())
