package braze

import app.push.braze.BrazeInitializer

class BrazeGuardHolder(
    val brazeGuard: BrazeInitializer
) {
    /** Adds [alias] under [label] to the current Braze user; nothing while Braze does not run. */
    fun addUserAlias(alias: String, label: String) {
        brazeGuard.braze?.currentUser?.addAlias(alias, label)
    }
}
