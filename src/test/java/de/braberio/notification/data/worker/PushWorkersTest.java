/*
 * Runs the push workers through the WorkerFactory from the app's own WorkManager configuration, so
 * each worker is built with its dependencies as the app builds it. One test starts BackendStandIn
 * and expects both registering a token and confirming a push to succeed. The other sets the
 * NetworkModule base-URL property to a local address and expects registration to return retry.
 */
package de.braberio.notification.data.worker;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.injection.NetworkModule;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendStandIn;
import de.braberio.testing.AppWorkers;

import static org.junit.Assert.assertEquals;

/** Push: the token is registered and a clicked push confirmed, by the workers the app's WorkManager builds. */
@RunWith(RobolectricTestRunner.class)
public class PushWorkersTest {

    private BackendStandIn backend;

    @After
    public void stopBackend() {
        // backend stays null in the retry test, which starts none. Clearing the property keeps its
        // address from reaching later tests in the same JVM.
        if (backend != null) backend.stop();
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
    }

    /**
     * Hands the worker class and its input Data to AppWorkers together with the app's factory and
     * returns the worker's result.
     */
    private static ListenableWorker.Result run(Class<? extends ListenableWorker> worker, Data input) throws Exception {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        WorkerFactory factory = app.getWorkManagerConfiguration().getWorkerFactory();
        return AppWorkers.run(app, factory, worker, input);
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
