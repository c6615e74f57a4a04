// Stands in for an outside SDK's task source (unidentified compiled code, no registry serves it), under
// the name the sources give it: it holds the job that completes when the task it waits on succeeds
// (app.layout3.Dispatcher's onSuccess with an app.notification2.PendingTask).
package z9

import kotlinx.coroutines.CompletableJob

class TaskSource(@JvmField val task: CompletableJob)
