// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
// here serves. Only recordException, which the app's Logger calls; it writes to logcat instead of
// sending a report.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
    }
}
