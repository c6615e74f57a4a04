package app.logging;

import Ja.c_2;
import app.core.shared.SharedStateHolder;
import app.di.executors.f_2;

public final class CrashReporter {

    public final Object crashlytics;
    public final boolean enabled;
    public final int kind;

    public CrashReporter(boolean enabled) {
        this.kind = 0;
        this.enabled = enabled;
        c_2 instance = (c_2) f_2.c().b(c_2.class);
        if (instance == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        instance.a(enabled);
        this.crashlytics = instance;
    }

    public CrashReporter(boolean enabled, SharedStateHolder sharedState) {
        this.kind = 1;
        this.enabled = enabled;
        this.crashlytics = sharedState;
    }
}
