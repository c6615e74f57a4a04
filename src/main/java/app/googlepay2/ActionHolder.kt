/*
 * Holds one Adyen checkout Action in a read-only property.
 */
package app.googlepay2

import com.adyen.checkout.components.core.action.Action

class ActionHolder(val action: Action)
