package checkout

import androidx.databinding.ObservableField
import app.preferences3.AnalyticsEnabledPreference

/**
 * A screen with the analytics switch (DispatchingLambda kind 4): a change is written to the
 * settings in [reservationStore]'s store, then [state] is cleared.
 */
interface CheckoutHolder {
    val reservationStore: AnalyticsStore
    val state: ObservableField<Any?>
}

/** Where the analytics choice is kept: [store]'s settings. */
class AnalyticsStore(val store: Store) {
    class Store(val settings: Settings)

    /** Keeps the user's analytics choice ("is_firebase_analytics_enabled"). */
    class Settings(private val preference: AnalyticsEnabledPreference) {
        fun setAnalyticsEnabled(enabled: Boolean) = preference.set(enabled)
    }
}
