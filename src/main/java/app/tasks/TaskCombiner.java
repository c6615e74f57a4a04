/*
 * Builds one Task from two Awaitables by attaching a single CombineCallback to both, with
 * listeners run on a shared DirectExecutor.
 */
package app.tasks;

import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch10.MultiCallback;
import app.payments.DispatchingHandler;
import callbacks.CombineCallback;
import executors.DirectExecutor;
import tasks.Awaitable;
import com.google.android.gms.tasks.Task;
import tasks.TaskSource;

public abstract class TaskCombiner {

    public static final DirectExecutor executor = new DirectExecutor(1);

    public static Task combine(Awaitable task1, Awaitable task2) {
        MultiCallback callback = new MultiCallback(18);
        TaskSource task = new TaskSource((DispatchingHandler) callback.target);
        AtomicBoolean count = new AtomicBoolean(false);

        // The callback receives the result TaskSource, the MultiCallback and a fresh AtomicBoolean
        // that starts false. Because one callback instance serves both inputs, that flag is shared
        // across both completions.
        CombineCallback combined = new CombineCallback(task, count, callback, 5);
        task1.addListener(executor, combined);
        task2.addListener(executor, combined);

        return task.task;
    }
}
