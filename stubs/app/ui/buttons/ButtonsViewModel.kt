// Stands in for the Usercentrics SDK's first-layer buttons model (com.usercentrics.*, which no registry
// serves), under the name the sources give it: a button click hands its action to [state].
package app.ui.buttons

import actions.ConsentAction

class ButtonsViewModel(@JvmField val state: ActionHandler) {
    fun interface ActionHandler {
        fun onAction(action: ConsentAction)
    }
}
