package actions

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver

/** The key of an action event: the event goes out under the action's name. */
class ActionKey : KeyResolver {
    var eventName: String? = null

    override fun resolve(step: ConsentStep?): String? = eventName
}
