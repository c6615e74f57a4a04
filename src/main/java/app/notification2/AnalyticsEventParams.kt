/*
 * Optional parameters for an analytics event, all with defaults.
 */
package app.notification2

/**
 * JvmOverloads gives Java callers overloads for the trailing defaults, and payPalContextId and
 * isVaultRequest stay mutable after construction.
 */
data class AnalyticsEventParams @JvmOverloads constructor(
    var payPalContextId: String? = null,
    val linkType: String? = null,
    var isVaultRequest: Boolean = false,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val endpoint: String? = null
)
