/*
 * Reads one piece of stored state chosen by kind: 0 the workspace, 1 user traits, 2 seen events,
 * and any other value the pending answers.
 */
package app.yc

import java.util.concurrent.Callable

class StateReadCallable(
    val owner: SurveyStorage,
    val kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> return owner.workspaceHolder.workspace
            1 -> return owner.sharedState.loadUserTraits()
            2 -> return owner.surveyHelper.loadSeenEvents()
            else -> return owner.surveyHelper.loadAnswersToSend()
        }
    }
}
