// Stands in for an outside SDK's click step (unidentified compiled code, under the name the sources give
// it): told the action after the wrapped click listener ran (ui.listeners.ClickHandler's type 13).
package dialogs

fun interface ProgressHolder {
    fun handleAction(action: Int)
}
