/*
 * Lazily builds one FirebaseAnalytics from the default FirebaseApp's application context and
 * returns that same instance to every later caller.
 */
package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsProvider {

    /**
     * Volatile makes the write done under the lock visible to threads that read the field without
     * taking it.
     */
    @Volatile
    private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    // Creates the shared instance once, using double-checked locking.
    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    val firebaseApp = FirebaseApp.getInstance()
                    val context = firebaseApp.applicationContext
                    instance = FirebaseAnalytics.getInstance(context)
                }
            }
        }
        return instance!!
    }
}
