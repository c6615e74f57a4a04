// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried. A plain
// stand-in written from the project's callers: nothing leaves the device.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/** Analytics: logEvent records the events in memory (a no-op recorder); nothing is sent. */
class FirebaseAnalytics private constructor() {
    enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
    enum class ConsentStatus { GRANTED, DENIED }

    /** An event as recorded. */
    class LoggedEvent(@JvmField val name: String, @JvmField val params: Bundle?)

    private val events = ArrayList<LoggedEvent>()
    private val consent = HashMap<ConsentType, ConsentStatus>()
    private val userProperties = HashMap<String, String?>()
    @Volatile private var collectionEnabled: Boolean = true
    @Volatile private var userId: String? = null

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) synchronized(events) { events.add(LoggedEvent(name, params)) }
    }

    fun loggedEvents(): List<LoggedEvent> = synchronized(events) { events.toList() }

    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) { synchronized(consent) { consent.putAll(consentSettings) } }
    fun consent(): Map<ConsentType, ConsentStatus> = synchronized(consent) { consent.toMap() }
    fun setAnalyticsCollectionEnabled(enabled: Boolean) { collectionEnabled = enabled }
    fun setUserId(id: String?) { userId = id }
    fun setUserProperty(name: String, value: String?) { userProperties[name] = value }
    fun resetAnalyticsData() { synchronized(events) { events.clear() }; userProperties.clear() }

    companion object {
        private val instance = FirebaseAnalytics()
        @JvmStatic fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
