package app.ui;

import kotlin.Unit;

import androidx.activity.result.ActivityResultLauncher;

import app.trip.seats.TrackerConfig;

import kotlin.jvm.functions.Function1;

import app.payments.a_2;
import app.payments.d_2;
import app.payments.l_2;

import Yj.UpdateMode;

public final class ActivityResultHandler implements Function1<a_2, Unit> {

    public final UpdateController tracker;

    public final int minCount;

    public final ActivityResultLauncher launcher;

    public ActivityResultHandler(int minCount, UpdateController tracker, ActivityResultLauncher launcher) {
        this.minCount = minCount;
        this.tracker = tracker;
        this.launcher = launcher;
    }

    @Override
    public Unit invoke(a_2 result) {
        a_2 info = result;

        if (info.a == 2) {
            l_2 options = l_2.a(1)
                    .a();

            if ((info.a(options)) != null) {
                Integer staleness;

                // A null staleness skips the update. The bound is inclusive, so with minCount 3 a
                // value of 3 triggers it.
                if (((staleness = info.c) != null)
                        && (staleness >= this.minCount)) {
                    TrackerConfig normalizedConfig = new TrackerConfig(UpdateMode.IMMEDIATE,
                            14);

                    // The config is saved before d_2.b is called with a freshly built options set.
                    this.tracker.storage.save(normalizedConfig);

                    l_2 updateOptions = l_2.a(1)
                            .a();

                    d_2.b(info, this.launcher, updateOptions);
                }
            }
        }

        return Unit.a;
    }
}
