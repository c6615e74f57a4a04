/*
 * Runs submitted work on a wrapped ExecutorService one item at a time, in submission order. Under
 * one lock, each submit chains a continuation onto the current tail task and makes it the new
 * tail. Because continueWith runs after the previous task completes even if it failed, one failure
 * does not stop later items.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.firebase.DeleteOrderUseCase;
import browser.connection.TaskContinuation;
import com.google.android.gms.tasks.Task;
import tasks.TaskCompletion;

public final class SerialExecutor implements Executor {

    public final ExecutorService executor;
    public final Object lock = new Object();
    /**
     * Starts as an already completed task, so the first submission can run at once.
     */
    public Task tail = TaskCompletion.forResult(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public final Task submitRunnable(Runnable runnable) {
        synchronized (lock) {
            tail = tail.continueWith(executor, new TaskContinuation(19, runnable));
            return tail;
        }
    }

    public final Task submitTask(DeleteOrderUseCase function) {
        synchronized (lock) {
            tail = tail.continueWith(executor, new TaskContinuation(18, function));
            return tail;
        }
    }

    @Override
    public final void execute(Runnable command) {
        executor.execute(command);
    }
}
