/*
 * Checks UpdateController.requestUpdate against Play's FakeAppUpdateManager, set to offer an
 * immediate update with a given staleness in days. The helper builds a controller with the app's
 * analytics and soft-update store and calls it with a launcher that does nothing and an expiry
 * period. It then idles the main looper and returns whether the fake shows the immediate flow.
 * With a period of 3 days, a staleness of 3 starts the flow and a staleness of 2 does not.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di7.SoftUpdateDismissalHolder;
import app.di7.SoftUpdateDismissalManager;
import app.injection.AppInjector;
import app.injection.MainModule;
import de.braberio.app.FlixApp;

/** The main screen's update check: Play's immediate update starts only once the installed version is stale enough. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    private static boolean requestUpdate(int stalenessDays, int forceUpdateExpirationPeriodInDays) {
        FlixApp app = ApplicationProvider.getApplicationContext();
        AppInjector injector = app.getAppInjector();
        MainModule main = injector.getMain();
        FakeAppUpdateManager manager = new FakeAppUpdateManager(app);
        // Offers version code 2 as an immediate update.
        manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        manager.setClientVersionStalenessDays(stalenessDays);
        UpdateController controller = new UpdateController(manager, injector.getAnalytics(),
                new SoftUpdateDismissalHolder(main.getSoftUpdateStore()),
                new SoftUpdateDismissalManager(main.getSoftUpdateStore()));
        // Launches are ignored; the outcome is read from the manager, not from a started intent.
        controller.requestUpdate(new ActivityResultLauncher<IntentSenderRequest>() {
            @Override public void launch(IntentSenderRequest input, ActivityOptionsCompat options) { }
            @Override public void unregister() { }
            @Override public ActivityResultContract<IntentSenderRequest, ?> getContract() {
                return new ActivityResultContracts.StartIntentSenderForResult();
            }
        }, forceUpdateExpirationPeriodInDays);
        // Runs whatever the controller posted to the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return manager.isImmediateFlowVisible();
    }

    @Test
    public void staleVersionStartsTheImmediateUpdate() {
        // A staleness equal to the period already counts as stale enough.
        assertTrue(requestUpdate(3, 3));
    }

    @Test
    public void recentVersionIsNotForcedToUpdate() {
        // One day short of the period, so no update is forced.
        assertFalse(requestUpdate(2, 3));
    }
}
