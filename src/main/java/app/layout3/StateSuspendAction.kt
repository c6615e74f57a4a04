/*
 * Suspend task that gathers the source's interactions into a fresh InteractionList through an
 * ActionLambda that also holds the highlight state. SelectionHighlights launches it as an effect
 * keyed on the source, so a new source starts a new collection.
 */
package app.layout3

import app.collections.InteractionList
import app.coroutines.TaskScope
import app.flow.UploadCallbackHolder
import app.layout3.ActionLambda
import search.navigation.InputFieldClearAction

class StateSuspendAction(
    val highlightState: ScrollDispatchLambda2,
    val source: InputFieldClearAction
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(taskScope: TaskScope) {
        val target = highlightState
        val collected = InteractionList()
        val interactions = source.interactions
        val action = ActionLambda(1, collected, target)
        UploadCallbackHolder.collect(interactions, action)
    }
}
