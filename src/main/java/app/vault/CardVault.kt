package app.vault

import app.routes.pair.ConnectionPair
import app.time.Clock2

/**
 * What the notification permission prompt remembers (app.di3.ServiceFactory builds it, id 15): the
 * clock and the preferences of when the permission was last asked and whether it was asked in this
 * session. The main and find-ticket screens' permission handling is built with it.
 */
class CardVault(
    @JvmField val clock: Clock2,
    @JvmField val preferences: ConnectionPair,
)
