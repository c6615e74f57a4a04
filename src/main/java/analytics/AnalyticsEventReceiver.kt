package analytics

import android.os.Bundle

/** Receives the app events that crash reporting passes on to analytics. */
interface AnalyticsEventReceiver {
    fun logAppEvent(bundle: Bundle?)
}
