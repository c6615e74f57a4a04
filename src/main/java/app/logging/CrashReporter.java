/*
 * Holds either the Firebase Crashlytics instance or a SharedStateHolder in the one Object field
 * crashlytics, with kind 0 or 1 telling which of the two the constructor stored.
 */
package app.logging;

import app.core.shared.SharedStateHolder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter {

    public final Object crashlytics;
    public final boolean enabled;
    public final int kind;

    public CrashReporter(boolean enabled) {
        this.kind = 0;
        this.enabled = enabled;
        FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
        // Only this constructor touches Crashlytics settings.
        instance.setCrashlyticsCollectionEnabled(enabled);
        this.crashlytics = instance;
    }

    public CrashReporter(boolean enabled, SharedStateHolder sharedState) {
        this.kind = 1;
        this.enabled = enabled;
        this.crashlytics = sharedState;
    }
}
