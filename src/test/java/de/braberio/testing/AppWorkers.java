package de.braberio.testing;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs a worker once, built by the given factory as WorkManager builds it, with the given input. */
public final class AppWorkers {

    private AppWorkers() {
    }

    /**
     * Forgets the WorkManager that an earlier test's application started (it stays in a static field for the whole
     * run), so that the next WorkManager.getInstance starts one from the current application's configuration.
     */
    public static void forgetWorkManager() throws Exception {
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static ListenableWorker.Result run(Context context, WorkerFactory factory,
            Class<? extends ListenableWorker> worker, Data input) throws Exception {
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                factory, null, null);
        return factory.createWorkerWithDefaultFallback(context, worker.getName(), parameters).startWork().get();
    }
}
