package de.braberio.orders.data.worker;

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

/** Trip notifications: the subscribe and unsubscribe workers, as the app's WorkManager configuration builds them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkersTest {

    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
    }

    private static ListenableWorker.Result run(Class<? extends ListenableWorker> worker) throws Exception {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        WorkerFactory factory = app.getWorkManagerConfiguration().getWorkerFactory();
        Executor executor = Executors.newSingleThreadExecutor();
        Data channels = new Data.Builder()
                .putStringArray(SubscribeNotificationWorker.TAG_CHANNEL_IDS, new String[] {"/passengers/p1"}).build();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), channels, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                factory, null, null);
        return factory.createWorkerWithDefaultFallback(app, worker.getName(), parameters).startWork().get();
    }

    @Test
    public void subscribeAndUnsubscribeReachTheBackend() throws Exception {
        backend = BackendStandIn.startForApp();
        assertEquals(ListenableWorker.Result.success(), run(SubscribeNotificationWorker.class));
        assertEquals(ListenableWorker.Result.success(), run(UnsubscribeNotificationWorker.class));
    }

    @Test
    public void subscribeIsRetriedWhileTheBackendCannotBeReached() throws Exception {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        assertEquals(ListenableWorker.Result.retry(), run(SubscribeNotificationWorker.class));
    }
}
