package styles

import app.resources4.ColorRes

/** How an operator's label is drawn in the trip lists: its background colour. */
class OperatorStyle(val backgroundColor: Int)

/**
 * Gives each operator label its style. Operators have no colour of their own (unlike brands), so
 * every label gets the app's carrier background.
 */
open class OperatorStyleProvider {
    open fun styleFor(operatorLabel: String): OperatorStyle = OperatorStyle(ColorRes.flix_background)
}
