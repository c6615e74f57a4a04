/*
 * Wraps an operator as a SelectionItem whose colour comes from the style provider, keyed by the
 * operator label; it never shows an info icon.
 */
package brands

import app.parcel4.ParcelableOperator
import styles.OperatorStyleProvider

class OperatorSelectionItem(
    operator: ParcelableOperator,
    getOperatorsStyle: OperatorStyleProvider,
) : SelectionItem {

    private val operatorName: String = operator.label

    override val label: String
        get() = operatorName

    override val backgroundColor: Int = getOperatorsStyle.styleFor(operator.label).backgroundColor

    /**
     * Uses the same rule as brand items: past 20 characters, keep 17 and add "...".
     */
    override val shortLabel: String
        get() = if (label.length > 20) "${label.take(17)}..." else label

    override val isInfoIconVisible: Boolean = false

    override fun onClick() {
        // Operator items do not react to clicks.
    }
}
