package app.ui.action

import styles.OperatorStyleProvider

/**
 * The default action a result row's item is built with; [kind] 2 styles the operator chips of
 * the search results.
 */
class DefaultItemAction(val kind: Int) : OperatorStyleProvider()
