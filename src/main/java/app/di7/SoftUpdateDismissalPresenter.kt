/*
 * Holds the given OperatorBinding in its store property and adds nothing else.
 */
package app.di7

import app.checkout4.OperatorBinding

class SoftUpdateDismissalPresenter(store: OperatorBinding) {
    val store = store
}
