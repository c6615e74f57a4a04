/*
 * Plays the same kind-switched roles with different mappings. resolve and lookup turn kind into
 * Snowplow event names or one-entry event maps, and deserialize and serialize handle Address (kind
 * 28) and OrderRequest (every other kind). It also answers module version selection, builds
 * weak-reference listeners for data binding and supplies an event serializer. The companion
 * maintains the AsyncTimeout queue: scheduleTimeout links nodes into AsyncTimeout.head's list in
 * deadline order and signals AsyncTimeout.condition, and takeNextTimeout waits on that condition
 * and unlinks expired heads. Both methods share that list and condition, so callers must hold the
 * lock the condition belongs to. It also opens GET connections and lists supported country codes.
 */
package app.tracking

import analytics.events.SnowplowTracker
import snowplow.SnowplowEvent
import android.content.Context
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.state.JsonUtils2
import androidx.databinding.ViewDataBinding as BindingHost
import androidx.databinding.WeakListener as ExpandableTextBinding
import androidx.databinding.CreateWeakListener as ReferenceFactory
import androidx.databinding.WeakPropertyListener as ReferenceHolder
import checkout.CheckoutComponentAdapter
import com.adyen.checkout.components.core.Address
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.core.exception.ModelSerializationException
import com.google.android.material.datepicker.b_2
import com.google.android.material.datepicker.d_2
import http.HttpConnection
import app.support2.AsyncTimeout
import app.support2.Watchdog
import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ModelObject.Serializer as ModelSerializer
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import sdk.SdkCore
import serialization.EventSerializer
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * kind is fixed at construction. Only the values named in a branch change behavior, and all others
 * take each method's else case.
 */
class TrackingHelper(@JvmField val kind: Int) : SdkFeature, ValueLookup, KeyResolver, d_2, VersionPolicy,
    ReferenceFactory, ModelSerializer<ModelObject> {
    /**
     * Intentionally empty, since no setup is needed for any kind.
     */
    override fun onSetup(context: Context?) {
    }

    /** The countries outside the EU that the app serves (getSupportedCountries), named in the default locale. */
    fun getCountries(): List<NonEuropeanCountry> =
        getSupportedCountries().map { NonEuropeanCountry(it, java.util.Locale("", it).displayCountry) }

    /**
     * Intentionally empty, so SDK initialization has no side effects here.
     */
    override fun onSdkInit(sdkCore: SdkCore, context: Context) {
    }

    /**
     * Any nonzero remote version wins at once, and the local version is queried only when remote
     * is 0. For example, remote 1 and local 9 give selection 1 without reading local. When both
     * are 0, selection is never assigned here.
     */
    override fun selectModule(
        context: Context,
        id: String,
        metaProvider: IVersions
    ): SelectionResult = SelectionResult().apply {
        remoteVersion = metaProvider.zzb(context, id, true)
        if (remoteVersion != 0) {
            selection = 1
        } else {
            localVersion = metaProvider.zza(context, id)
            if (localVersion != 0) {
                selection = -1
            }
        }
    }

    /**
     * Builds a new adapter on each call instead of sharing one.
     */
    override fun createEventSerializer(): EventSerializer {
        return CheckoutComponentAdapter(23)
    }

    /**
     * Wraps the referent, key and queue in a ReferenceHolder and returns that holder's listener
     * rather than the holder itself.
     */
    override fun create(referent: BindingHost?, key: Int, queue: ReferenceQueue<BindingHost>?): ExpandableTextBinding {
        return ReferenceHolder(referent, key, queue).listener
    }

    /**
     * Returns true as soon as one non-null child's y accepts date. Nulls are skipped, and an empty
     * list gives false.
     */
    override fun f(date: Long, children: ArrayList<b_2?>): Boolean {
        return children.any { it != null && it.y(date) }
    }

    /**
     * Only a SnowplowTracker gets a name, and every other step, including another tracker type,
     * gets null. Kinds that are not listed resolve to "copy_address".
     */
    override fun resolve(tracker: ConsentStep): String? {
        return when (kind) {
            5 ->
                if (tracker is SnowplowTracker) {
                    "departure_notification_shown"
                } else {
                    null
                }

            6 ->
                if (tracker is SnowplowTracker) {
                    "geofencing_notification_click"
                } else {
                    null
                }

            7 ->
                if (tracker is SnowplowTracker) {
                    "Ticket being imported into app"
                } else {
                    null
                }

            8 ->
                if (tracker is SnowplowTracker) {
                    "seat_map_visibility"
                } else {
                    null
                }

            9 ->
                if (tracker is SnowplowTracker) {
                    "User clicks on the baggage link"
                } else {
                    null
                }

            10 ->
                if (tracker is SnowplowTracker) {
                    "Seat Reservation Trip Selection Confirmed"
                } else {
                    null
                }

            12 ->
                if (tracker is SnowplowTracker) {
                    "selected_currency"
                } else {
                    null
                }

            13 ->
                if (tracker is SnowplowTracker) {
                    "Dialog Cart Expired Shown"
                } else {
                    null
                }

            20 ->
                if (tracker is SnowplowTracker) {
                    "stops_and_times_cta_click"
                } else {
                    null
                }

            26 ->
                if (tracker is SnowplowTracker) {
                    "search.results.filters_hidden"
                } else {
                    null
                }

            else ->
                if (tracker is SnowplowTracker) {
                    "copy_address"
                } else {
                    null
                }
        }
    }

    /**
     * Returns 1 for every kind.
     */
    override fun getId(): Int {
        return 1
    }

    /**
     * Kind 28 reads all six address fields through JsonUtils2 without wrapping exceptions. Other
     * kinds read only the two strings, each defaulting to empty when absent.
     */
    override fun deserialize(jsonObject: JSONObject): ModelObject {
        return when (kind) {
            28 ->
                Address(
                    city = JsonUtils2.readString("city", jsonObject),
                    country = JsonUtils2.readString("country", jsonObject),
                    houseNumberOrName = JsonUtils2.readString("houseNumberOrName", jsonObject),
                    postalCode = JsonUtils2.readString("postalCode", jsonObject),
                    stateOrProvince = JsonUtils2.readString("stateOrProvince", jsonObject),
                    street = JsonUtils2.readString("street", jsonObject)
                )

            else ->
                OrderRequest(
                    pspReference = jsonObject.optString("pspReference", ""),
                    orderData = jsonObject.optString("orderData", "")
                )
        }
    }

    /**
     * putOpt drops null values, so missing address parts are left out of the JSON. JSONException
     * in either branch is rethrown as ModelSerializationException for that model's class.
     */
    override fun serialize(modelObject: ModelObject): JSONObject {
        return when (kind) {
            28 ->
                (modelObject as Address).run {
                    try {
                        JSONObject().apply {
                            putOpt("city", city)
                            putOpt("country", country)
                            putOpt("houseNumberOrName", houseNumberOrName)
                            putOpt("postalCode", postalCode)
                            putOpt("stateOrProvince", stateOrProvince)
                            putOpt("street", street)
                        }
                    } catch (e: JSONException) {
                        throw ModelSerializationException(Address::class.java, e)
                    }
                }

            else ->
                return (modelObject as OrderRequest).run {
                    try {
                        JSONObject().apply {
                            putOpt("pspReference", pspReference)
                            putOpt("orderData", orderData)
                        }
                    } catch (e: JSONException) {
                        throw ModelSerializationException(OrderRequest::class.java, e)
                    }
                }
        }
    }

    /**
     * Kind 4 yields an unlabeled Home Screen event, and every other kind yields a notification
     * event labeled "Opened". A null or non-Snowplow tracker throws IllegalStateException instead
     * of returning an empty map.
     */
    override fun lookup(tracker: ConsentStep?): Map<*, *> {
        when (kind) {
            4 ->
                if (tracker is SnowplowTracker) {
                    val depCallout = SnowplowEvent(
                        "Home Screen",
                        "contextual_screen.map_opened"
                    )
                    return mapOf("snowplow_event" to depCallout)
                } else {
                    throw IllegalStateException("Contextual screen map click event is not supported for $tracker")
                }

            else ->
                if (tracker is SnowplowTracker) {
                    val depCallout = SnowplowEvent("Notification", "Track your trip")
                        .apply { label = "Opened" }
                    return mapOf("snowplow_event" to depCallout)
                } else {
                    throw IllegalStateException("RTI Notification click event is not supported for $tracker")
                }
        }
    }

    companion object {
        @JvmStatic
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (AsyncTimeout.head == null) {
                // head acts as a sentinel whose next field starts the queue. It must exist before
                // the !! reads below and in takeNextTimeout.
                AsyncTimeout.head = AsyncTimeout()
                // Marked as a daemon so that this thread alone does not keep the JVM running.
                Watchdog("Okio Watchdog").apply { isDaemon = true }.start()
            }

            val now = System.nanoTime()
            // Uses whichever limit comes first. For example, with now 1000, a timeout of 500 and a
            // deadline at 1200, min(500, 200) gives timeoutAt 1200. A call with neither a timeout
            // nor a deadline throws AssertionError, so callers must supply at least one.
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline.
                node.timeoutAt = now + minOf(timeoutNanos, node.deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = node.timeoutAt - now
            // Compares times measured from now rather than raw timeoutAt values, so the order
            // stays right even if nanoTime wraps. The strict < places a node with an equal time
            // after the existing ones.
            var prev = AsyncTimeout.head!!
            while (true) {
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    node.next = prev.next
                    prev.next = node
                    // Only a new front node shortens the watchdog's current wait, so inserts
                    // further back do not signal.
                    if (prev === AsyncTimeout.head) {
                        AsyncTimeout.condition.signal() // Wake up the watchdog when inserting at the front.
                    }
                    break
                }
                prev = prev.next!!
            }
        }

        /**
         * Removes and returns the node at the head of the list if it has timed out. Otherwise waits and returns
         * null, or returns the head node if the list stayed empty for the whole idle timeout.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextTimeout(): AsyncTimeout? {
            // Get the next eligible node.
            val node = AsyncTimeout.head!!.next

            // The queue is completely empty. Let's see if it stays that way.
            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // Both checks are needed, because await can return early on a signal or
                // spuriously. Returning head itself tells the caller the queue went idle, which
                // the caller can tell apart from a real expired node.
                return if (AsyncTimeout.head!!.next == null && System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    AsyncTimeout.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }
            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                // Returns null after any wait, so the caller loops and reads the head again, since
                // it may have changed during the wait.
                return null
            }

            // The head of the queue has timed out. Remove it.
            AsyncTimeout.head!!.next = node.next
            // Clearing next detaches the removed node from the entries still queued.
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): HttpConnection {
            val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
            }
            conn.connect()

            return HttpConnection(1, conn)
        }

        @JvmStatic
        fun getSupportedCountries(): List<String> {
            // Returns a fixed list of six ISO country codes. getCountries turns each code into a
            // display name in the default locale.
            return listOf("US", "CA", "MX", "CL", "IN", "BR")
        }
    }
}
