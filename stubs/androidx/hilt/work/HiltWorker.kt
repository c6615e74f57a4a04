// Stands in for androidx.hilt.work.HiltWorker (androidx.hilt:hilt-work), which no registry that the
// build reaches serves. It only marks a worker that the app's WorkerFactory builds with its
// dependencies (here app.injection.AppWorkerFactory); it carries no behaviour.
package androidx.hilt.work

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class HiltWorker
