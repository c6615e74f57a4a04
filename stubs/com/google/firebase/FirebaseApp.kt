// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried. A plain
// stand-in written from the project's callers: nothing leaves the device.
package com.google.firebase

import android.content.Context

/** The default Firebase app of the process: made once by [initializeApp], with the app's context. */
class FirebaseApp private constructor(val applicationContext: Context) {

    /** The app's context, as the installation store reads it. */
    val context: Context get() = applicationContext

    /** The stand-in's app is never deleted, so it is always active. */
    fun ensureActive() {}

    /** Names this app's stored files; the stand-in has only the default app. */
    fun persistenceKey(): String = "[DEFAULT]"

    companion object {
        @Volatile
        private var defaultApp: FirebaseApp? = null

        /** Makes the default app once; later calls hand back the same app. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp = synchronized(this) {
            defaultApp ?: FirebaseApp(context.applicationContext ?: context).also { defaultApp = it }
        }

        /** The default app; throws while [initializeApp] has not run in this process. */
        @JvmStatic
        fun getInstance(): FirebaseApp = defaultApp
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}
