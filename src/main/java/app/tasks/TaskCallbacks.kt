package app.tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** What follows a messaging task: given its outcome, answers the task (or value) that comes next. */
interface TaskHandler : Continuation<Any?, Any?> {
    fun processMessage(msg: Task<*>): Any?

    override fun then(task: Task<Any?>): Any? = processMessage(task)
}

/** Told when a pending task completes, so its entry can be dropped. */
interface TaskCompletionListener : OnCompleteListener<Any?> {
    fun removeCallback(token: Task<*>?)

    override fun onComplete(task: Task<Any?>) = removeCallback(task)
}
