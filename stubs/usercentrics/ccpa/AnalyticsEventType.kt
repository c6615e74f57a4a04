// Stands in for the Usercentrics SDK's CCPA toggle and analytics tracking, which no registry serves, under the
// names app.dispatch2.CallbackDispatcher gives them (its CCPA toggle callback). Written from the caller.
package consent

/** The banner interactions the SDK reports to its analytics. */
enum class AnalyticsEventType { CCPA_TOGGLES_ON, CCPA_TOGGLES_OFF }
