/*
 * A TaskCompletion carrying an error string, printed as Error(error=...).
 */
package search.result

import task.TaskCompletion

data class ErrorLayoutState(
    val error: String
) : TaskCompletion() {
    override fun toString(): String = "Error(error=$error)"
}
