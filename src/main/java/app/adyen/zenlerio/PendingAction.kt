/*
 * Wraps an Adyen action that the fragment hands to the await component.
 */
package app.adyen.zenlerio

import com.adyen.checkout.components.core.action.Action

class PendingAction(
    val action: Action
)
