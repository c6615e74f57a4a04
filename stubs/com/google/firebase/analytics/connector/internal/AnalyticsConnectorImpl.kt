// Stands in for Firebase Analytics' connector (firebase-analytics, which no registry that this build uses
// serves), through which other Firebase SDKs (Crashlytics: origin "clx") log their events: it hands them
// to the FirebaseAnalytics stand-in, which records them in memory.
package com.google.firebase.analytics.connector.internal

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsConnectorImpl(private val analytics: FirebaseAnalytics) {

    /** Logs the event [name] with [params] on behalf of [origin]. */
    fun logEvent(origin: String, name: String, params: Bundle?) {
        analytics.logEvent(name, params)
    }
}
