package app.tasks

/** Runs the work of a resource; [DefaultTaskExecutor] is the app's. */
interface TaskExecutor
