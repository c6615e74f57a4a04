package analytics

import app.di.executors.DefaultApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds one FirebaseAnalytics instance per process, created on first use.
 */
object AnalyticsProvider {

    /**
     * Volatile so a thread skipping the lock still sees the fully assigned instance.
     */
    @Volatile
    private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    // Creates the shared instance once, using double-checked locking.
    fun getAnalytics(): FirebaseAnalytics {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    val firebaseApp = DefaultApp.getInstance()
                    // Validated before its context is read, so an invalid app fails here rather
                    // than inside FirebaseAnalytics.
                    firebaseApp.ensureValid()
                    val context = firebaseApp.context
                    instance = FirebaseAnalytics.getInstance(context)
                }
            }
        }
        // Set inside the block on first call and never cleared afterwards.
        return instance!!
    }
}
