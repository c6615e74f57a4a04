package contextprovider

import android.content.Context

/**
 * Holds the application context (ActivityScopedProvider's index 21 passes the Application's
 * applicationContext, not the Application itself).
 */
class AppContextProvider(val context: Context)
