/*
 * Value holder that bundles predefined UI data, the consent manager holder and the view handlers,
 * and compares equal by all three.
 */
package app.cyvotra

import app.dispatch9.TaggedWrapper
import app.support2.ThreadLocalHolder
import app.uidata.PredefinedUIData

data class PredefinedUIHolder(
    val data: PredefinedUIData,
    val consentManager: ThreadLocalHolder,
    val viewHandlers: TaggedWrapper,
)
