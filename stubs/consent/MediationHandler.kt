// Stands in for the Usercentrics SDK's consent mediation (not served) under the name the sources give
// it: app.dispatch2.CallbackDispatcher hands a mediation result to its scope's dispatcher.
package consent

/** The mediation of consents to other SDKs; its results run on [scope]'s dispatcher. */
class MediationHandler(val scope: MediationScope = MediationScope())

/** Where the SDK's callbacks run; here on the calling thread. */
class MediationScope {
    private val dispatcher = CallDispatcher()
    fun dispatcher(): CallDispatcher = dispatcher
}

class CallDispatcher {
    fun dispatch(call: Runnable) = call.run()
}
