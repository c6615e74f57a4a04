/*
 * Failed task outcome holding a message, a retry flag and a description, printed as Error(...).
 */
package result

import task.TaskCompletion

data class ErrorResult(
    val message: String,
    val isRetryable: Boolean,
    val errorDescription: String
) : TaskCompletion() {
    override fun toString(): String =
        "Error(message=$message, isRetryable=$isRetryable, errorDescription=$errorDescription)"
}
