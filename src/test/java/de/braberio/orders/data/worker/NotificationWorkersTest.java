package de.braberio.orders.data.worker;

import android.os.Looper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.function.Predicate;

import app.injection.NetworkModule;
import de.braberio.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Trip notifications: the subscribe and unsubscribe workers, built by the app's WorkManager configuration. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkersTest {

    private BackendStandIn backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
    }

    private static Data channels(String... ids) {
        return new Data.Builder().putStringArray(SubscribeNotificationWorker.TAG_CHANNEL_IDS, ids).build();
    }

    private static WorkInfo runUntil(Class<? extends androidx.work.ListenableWorker> worker, Data input,
                                     Predicate<WorkInfo> done) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(input).build();
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        workManager.enqueue(request).getResult().get();
        UUID id = request.getId();
        for (int i = 0; i < 400; i++) {
            WorkInfo info = workManager.getWorkInfoById(id).get();
            if (info != null && done.test(info)) return info;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        throw new AssertionError("The work did not finish: " + workManager.getWorkInfoById(id).get());
    }

    @Test
    public void subscribeAndUnsubscribeReachTheBackend() throws Exception {
        backend = BackendStandIn.startForApp();
        assertEquals(WorkInfo.State.SUCCEEDED,
                runUntil(SubscribeNotificationWorker.class, channels("/passengers/p1"), w -> w.getState().isFinished()).getState());
        assertEquals(WorkInfo.State.SUCCEEDED,
                runUntil(UnsubscribeNotificationWorker.class, channels("/passengers/p1"), w -> w.getState().isFinished()).getState());
    }

    @Test
    public void subscribeIsRetriedWhileTheBackendCannotBeReached() throws Exception {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        WorkInfo info = runUntil(SubscribeNotificationWorker.class, channels("/passengers/p1"),
                w -> w.getRunAttemptCount() >= 1 && w.getState() != WorkInfo.State.RUNNING);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
    }
}
