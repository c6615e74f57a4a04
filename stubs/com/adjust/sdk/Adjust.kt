// Stands in for the Adjust attribution SDK (com.adjust.sdk), which no registry serves at the versions
// tried. A plain stand-in written from the project's callers: events are kept in memory, nothing is sent.
package com.adjust.sdk

import android.content.Context
import android.net.Uri

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS }

/** Start-up settings: the app token and environment. */
class AdjustConfig(@JvmField val context: Context, @JvmField val appToken: String, @JvmField val environment: String) {
    @JvmField var logLevel: LogLevel = LogLevel.INFO
    fun setLogLevel(level: LogLevel) { logLevel = level }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

/** An event with its token and parameters. */
class AdjustEvent(@JvmField val eventToken: String) {
    @JvmField val callbackParameters = LinkedHashMap<String, String>()
    @JvmField val partnerParameters = LinkedHashMap<String, String>()
    fun addCallbackParameter(key: String, value: String) { callbackParameters[key] = value }
    fun addPartnerParameter(key: String, value: String) { partnerParameters[key] = value }
    @JvmField var revenue: Double? = null
    @JvmField var currency: String? = null
    fun setRevenue(revenue: Double, currency: String) { this.revenue = revenue; this.currency = currency }
}

/** Third-party sharing choices: partner name to option to granted. */
class AdjustThirdPartySharing(@JvmField val isEnabled: Boolean?) {
    @JvmField val partnerSharingSettings = LinkedHashMap<String, MutableMap<String, Boolean>>()
    /** A setting without a partner name is not kept. */
    fun addPartnerSharingSetting(partnerName: String?, key: String, value: Boolean) {
        if (partnerName == null) return
        partnerSharingSettings.getOrPut(partnerName) { LinkedHashMap() }[key] = value
    }
}

/** The SDK instance: started by onCreate, records events while started and enabled. */
class AdjustInstance {
    @JvmField var config: AdjustConfig? = null
    @Volatile private var enabled = true
    private val events = ArrayList<AdjustEvent>()
    @JvmField val sharings = ArrayList<AdjustThirdPartySharing>()

    fun onCreate(config: AdjustConfig) { this.config = config }
    fun setEnabled(enabled: Boolean) { this.enabled = enabled }
    fun isEnabled(): Boolean = enabled && config != null
    fun onResume() {}
    fun onPause() {}
    fun trackEvent(event: AdjustEvent) { if (isEnabled()) synchronized(events) { events.add(event) } }
    fun trackedEvents(): List<AdjustEvent> = synchronized(events) { events.toList() }
    fun trackThirdPartySharing(sharing: AdjustThirdPartySharing) { synchronized(sharings) { sharings.add(sharing) } }

    /** The push token the app last handed over (for uninstall detection); kept, not sent. */
    @Volatile var pushToken: String? = null
        private set
    fun setPushToken(token: String, context: Context) { pushToken = token }

    /** The deep link the app was last opened with (for attribution); kept, not sent. */
    @Volatile var openedUrl: Uri? = null
        private set
    fun appWillOpenUrl(url: Uri) { openedUrl = url }
}

object Adjust {
    private val defaultInstance = AdjustInstance()
    @JvmStatic fun getDefaultInstance(): AdjustInstance = defaultInstance
    @JvmStatic fun trackThirdPartySharing(sharing: AdjustThirdPartySharing) = defaultInstance.trackThirdPartySharing(sharing)
    @JvmStatic fun trackEvent(event: AdjustEvent) = defaultInstance.trackEvent(event)
}
