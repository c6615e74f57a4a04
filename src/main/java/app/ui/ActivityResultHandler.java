/*
 * Callback run with Play app update info. It acts only when the availability code is 2, update
 * type 1 is allowed, and the client version has been stale for at least minCount days. In that
 * case it saves an immediate-mode tracker config and starts the update flow through the given
 * launcher. In every other case, including an unknown staleness, it does nothing and returns Unit.
 */
package app.ui;

import kotlin.Unit;

import androidx.activity.result.ActivityResultLauncher;

import app.trip.seats.TrackerConfig;

import kotlin.jvm.functions.Function1;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import update.UpdateMode;

public final class ActivityResultHandler implements Function1<AppUpdateInfo, Unit> {

    public final UpdateController tracker;

    public final int minCount;

    public final ActivityResultLauncher launcher;

    public ActivityResultHandler(int minCount, UpdateController tracker, ActivityResultLauncher launcher) {
        this.minCount = minCount;
        this.tracker = tracker;
        this.launcher = launcher;
    }

    @Override
    public Unit invoke(AppUpdateInfo result) {
        AppUpdateInfo info = result;

        if (info.updateAvailability() == 2) {
            AppUpdateOptions options = AppUpdateOptions.newBuilder(1)
                    .build();

            if (info.isUpdateTypeAllowed(options)) {
                Integer staleness;

                // A null staleness fails the first test, so it is never unboxed. With minCount 3,
                // a staleness of 2 days stops here and 3 or more proceeds.
                if (((staleness = info.clientVersionStalenessDays()) != null)
                        && (staleness >= this.minCount)) {
                    TrackerConfig normalizedConfig = new TrackerConfig(UpdateMode.IMMEDIATE,
                            14);

                    // The config is saved before the update flow starts with a freshly built options set.
                    this.tracker.storage.save(normalizedConfig);

                    AppUpdateOptions updateOptions = AppUpdateOptions.newBuilder(1)
                            .build();

                    this.tracker.updateManager.startUpdateFlowForResult(info, this.launcher, updateOptions);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
