// Stands in for com.garsatia.core.GarsatiaSDK, the Garsatia fraud-prevention SDK, which no registry
// serves. A small working replacement written from the project's callers: one shared instance per
// process, created by createInstance; the events it is given (screens, pastes, pages, searches,
// viewed content, cart changes, fingerprints) are kept in memory. A fingerprint also goes the SDK's own way
// through its first-commit parts: the request (app.fingerprint2.TrackFingerprint) is handed to the emitter
// registry (app.paypal.checkout.PaymentStateCollector, case 3), whose emitter's collector
// (app.fingerprint2.FingerprintEmitterCollector) enqueues its upload (util.GarsatiaSendFingerprintTask) and
// answers the request; the upload reaches Garsatia's servers' stand-in (com.garsatia.core.network.GarsatiaApi).
package com.garsatia.core

import android.app.Application
import com.garsatia.core.callback.GarsatiaCallback
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.ResponsePayload
import app.fingerprint.FingerprintEmitter
import app.fingerprint.TrackFingerprint2
import app.fingerprint2.FingerprintEmitterCollector
import app.fingerprint2.TrackFingerprint
import app.paypal.checkout.PaymentStateCollector
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GarsatiaSDK private constructor(
    val application: Application,
    val apiKey: String,
) {
    /** The customer the next events belong to; null until a caller sets it. */
    var customerId: String? = null

    private val deviceId: String = UUID.randomUUID().toString()

    /**
     * Events reported so far, oldest first: "screen:name", "paste:page:text", "page:name",
     * "search:label:value", "view_content:label:value", "add_to_cart:customer:product:quantity",
     * "remove_from_cart:customer:product:quantity" and "fingerprint:customer".
     */
    val events: MutableList<String> = mutableListOf()

    fun getDeviceId(): String = deviceId

    fun screen(screenName: String) {
        synchronized(events) { events.add("screen:$screenName") }
    }

    fun trackPaste(pageTitle: String?, text: String) {
        synchronized(events) { events.add("paste:$pageTitle:$text") }
    }

    /** Fingerprint requests, handed to the emitter registry's emitter. */
    private val fingerprintRequests = MutableSharedFlow<TrackFingerprint>(extraBufferCapacity = 16)

    init {
        val registry = TrackFingerprint2()
        registry.emitters["fingerprint emitter"] = FingerprintEmitter()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        scope.launch { fingerprintRequests.collect(PaymentStateCollector(3, registry)) }
        scope.launch { with(FingerprintEmitterCollector(registry.emitters)) { this@launch.collect() } }
    }

    /** Keeps the fingerprint and hands the request on; its upload's collector answers [callback]. */
    fun trackFingerprint(callback: GarsatiaRequestCallback) {
        synchronized(events) { events.add("fingerprint:$customerId") }
        fingerprintRequests.tryEmit(TrackFingerprint(callback))
    }

    /** The answer to an event of [eventType]: this device and customer. */
    fun payload(eventType: String) = ResponsePayload(deviceId = deviceId, customerId = customerId, eventType = eventType)

    fun trackPage(page: String, properties: MutableMap<String, Any?>, callback: GarsatiaRequestCallback) =
        track("page", "page:$page", callback)

    fun trackSearch(label: String, value: String, callback: GarsatiaRequestCallback) =
        track("search", "search:$label:$value", callback)

    fun trackViewContent(label: String, value: String, callback: GarsatiaRequestCallback) =
        track("view_content", "view_content:$label:$value", callback)

    fun trackAddToCart(customerId: String, productId: String, quantity: Int, callback: GarsatiaRequestCallback) =
        track("add_to_cart", "add_to_cart:$customerId:$productId:$quantity", callback)

    fun trackRemoveFromCart(customerId: String, productId: String, quantity: Int, callback: GarsatiaRequestCallback) =
        track("remove_from_cart", "remove_from_cart:$customerId:$productId:$quantity", callback)

    /** Keeps [event] and answers [callback] with the payload of this device and customer. */
    private fun track(eventType: String, event: String, callback: GarsatiaRequestCallback) {
        synchronized(events) { events.add(event) }
        callback.success(arrayOf(payload(eventType)))
    }

    companion object {
        @Volatile
        private var shared: GarsatiaSDK? = null

        /** Creates the shared instance once (a second call keeps the first) and hands it to [callback]. */
        @JvmStatic
        fun createInstance(
            application: Application,
            apiKey: String,
            customerId: String?,
            options: Any?,
            callback: GarsatiaCallback<in GarsatiaSDK>?,
        ) {
            val instance = synchronized(this) {
                shared ?: GarsatiaSDK(application, apiKey).also {
                    it.customerId = customerId
                    shared = it
                }
            }
            callback?.success(instance)
        }

        /** The shared instance, or null before createInstance. */
        @JvmStatic
        fun getSharedInstance(): GarsatiaSDK? = shared

        /** Hands the shared instance to [callback], or a failure before createInstance. */
        @JvmStatic
        fun getSharedInstance(callback: GarsatiaCallback<in GarsatiaSDK>) {
            val instance = shared
            if (instance != null) {
                callback.success(instance)
            } else {
                callback.failure(GarsatiaError("Garsatia SDK instance not created"))
            }
        }

        /**
         * Calls [callback] with (null, instance, true, application)
         * once the shared instance exists. Before createInstance the callback is not called.
         */
        @JvmStatic
        fun getSharedInstance(callback: (Any?, GarsatiaSDK, Boolean, Any?) -> Unit) {
            val instance = shared ?: return
            callback(null, instance, true, instance.application)
        }
    }
}
