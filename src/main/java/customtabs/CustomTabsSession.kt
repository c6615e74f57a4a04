package customtabs

import app.consent.flow2.ConsentRunner
import app.core.shared.SharedStateHolder
import app.dispatch9.TaggedWrapper
import serialization.Deserializer

/**
 * The web booking's session in the trusted web activity: what the booking pages send back is read
 * with [deserializer] and tracked through [analytics] under the flavor's event keys ([keyProvider]);
 * what it logs goes to the remote log.
 */
class CustomTabsSession(
    val deserializer: Deserializer,
    val analytics: ConsentRunner,
    val keyProvider: TaggedWrapper,
) : SharedStateHolder("CustomTabsSession")
