// Stands in for an outside SDK's task host (unidentified compiled code, under the name the sources give it):
// it has a queue (an I8.TaskQueue) and runs its tasks by index.
package H8

interface TaskHost {
    val taskQueue: Any

    fun runTask(index: Int)
}
