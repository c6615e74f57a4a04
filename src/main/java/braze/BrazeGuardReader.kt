/*
 * Exposes a BrazeInitializer through a single public property.
 */
package braze

import app.push.braze.BrazeInitializer

class BrazeGuardReader(
    val brazeGuard: BrazeInitializer
)
