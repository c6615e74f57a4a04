// Stands in for the Usercentrics SDK's CCPA toggle and analytics tracking, which no registry serves, under the
// names app.dispatch2.CallbackDispatcher gives them (its CCPA toggle callback). Written from the caller.
package ccpa

/** The CCPA banner'"'"'s state: whether the do-not-sell toggle is on. */
class CcpaViewModel(@JvmField var toggleValue: Boolean = false)
