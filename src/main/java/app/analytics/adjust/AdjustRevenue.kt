package app.analytics.adjust

/**
 * The revenue of an Adjust event, sent under "Revenue_Key": AdjustEventTracker sets it on the event
 * itself (in EUR) instead of sending it as a parameter.
 */
data class AdjustRevenue(val amount: Double)
