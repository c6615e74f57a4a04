package action

import callback.ClickHandler

/**
 * The callback a data binding hands to a view as a function (an editor's done action): calling it
 * goes back to the binding with this callback's sourceId, like its click listeners.
 */
class OnPressedHandler(val sourceId: Int, val listener: ClickHandler) : () -> Unit {
    override fun invoke() {
        listener.onClick(null, sourceId)
    }
}
