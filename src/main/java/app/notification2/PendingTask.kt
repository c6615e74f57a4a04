package app.notification2

/**
 * A piece of work waiting on a Play services task: when that task succeeds, [source] (a
 * z9.TaskSource) completes its job (app.layout3.Dispatcher's onSuccess).
 */
class PendingTask(@JvmField val source: Any?)
