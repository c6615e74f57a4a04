package de.braberio.notification.data.worker;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.injection.NetworkModule;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;

/** Push: the token is registered and a clicked push confirmed, by the workers the app's WorkManager builds. */
@RunWith(RobolectricTestRunner.class)
public class PushWorkersTest {

    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
    }

    private static ListenableWorker.Result run(Class<? extends ListenableWorker> worker, Data input) throws Exception {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        WorkerFactory factory = app.getWorkManagerConfiguration().getWorkerFactory();
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                factory, null, null);
        return factory.createWorkerWithDefaultFallback(app, worker.getName(), parameters).startWork().get();
    }

    @Test
    public void tokenIsRegisteredAndPushConfirmed() throws Exception {
        backend = BackendStandIn.startForApp();
        assertEquals(ListenableWorker.Result.success(),
                run(RegisterNotificationWorker.class, new Data.Builder().putString("gcm_token", "token-1").build()));
        assertEquals(ListenableWorker.Result.success(),
                run(ConfirmNotificationWorker.class, new Data.Builder().putString("push_id", "push-1").build()));
    }

    @Test
    public void registrationIsRetriedWhileTheBackendCannotBeReached() throws Exception {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        assertEquals(ListenableWorker.Result.retry(),
                run(RegisterNotificationWorker.class, new Data.Builder().putString("gcm_token", "token-1").build()));
    }
}
