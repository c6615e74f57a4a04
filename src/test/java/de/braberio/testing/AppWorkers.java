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

    public static ListenableWorker.Result run(Context context, WorkerFactory factory,
            Class<? extends ListenableWorker> worker, Data input) throws Exception {
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                factory, null, null);
        return factory.createWorkerWithDefaultFallback(context, worker.getName(), parameters).startWork().get();
    }
}
