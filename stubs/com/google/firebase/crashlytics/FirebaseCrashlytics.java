// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not served here.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Crash reporting: no Firebase backend here, so a recorded exception goes to the log only. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "non-fatal exception", throwable);
    }
}
