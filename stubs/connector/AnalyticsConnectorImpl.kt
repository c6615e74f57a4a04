// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried: the
// analytics connector under the name the sources give it. Events go to the FirebaseAnalytics stand-in,
// which only records them in memory.
package connector

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsConnectorImpl(private val analytics: FirebaseAnalytics) {
    /** Logs [name] with [params] for [origin] ("clx" for Crashlytics' app events). */
    fun logEvent(origin: String, name: String, params: Bundle?) {
        analytics.logEvent(name, params)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): AnalyticsConnectorImpl =
            AnalyticsConnectorImpl(FirebaseAnalytics.getInstance(context))
    }
}
