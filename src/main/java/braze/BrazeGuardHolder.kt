package braze

import app.push.braze.BrazeInitializer

class BrazeGuardHolder(
    val brazeGuard: BrazeInitializer
)
