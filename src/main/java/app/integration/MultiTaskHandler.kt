/*
 * Implements many callback interfaces in one class: dispatchType picks the behaviour, and the
 * untyped target and argument are cast inside each branch to the types that branch expects. The
 * task continuations and the completion listener handle remote config caching, fetch bookkeeping,
 * the retry loop of a realtime connection, removal of a stored entry and geofence registration.
 * The other interfaces handle event cleanup after upload, event fan-out, trace header filtering,
 * component creation, crash reporting and window insets. The handler holds no state besides its
 * three constructor values, so each instance needs a target and argument that fit the branch it
 * selects, or a cast fails at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.integration

import com.braintreepayments.api.AnalyticsClient
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.ConfigurationCallback

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.View

import androidx.core.view.WindowInsetsCompat

import com.braintreepayments.api.Authorization


import com.braze.ui.inappmessage.views.IInAppMessageView
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.x_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException

import componentregistry.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer

import app.remoteconfig.ConfigCacheClient as ConfigCache
import app.remoteconfig.ConfigContainer
import configfetch.FetchHandler
import configfetch.FetchMetadata
import configfetch.RealtimeHandler

import com.braintreepayments.api.Configuration

import eventbus.Event
import eventbus.EventSink
import eventstore.SqliteEventStore

import extractors.VersionExtractor

import com.google.android.gms.location.GeofencingRequest as GeofenceRequest
import analytics3.ArrivalNotificationData as GeofenceData
import com.google.android.gms.location.Geofence as GeofenceRecord
import com.google.android.gms.location.GeofencingClient

import androidx.core.view.OnApplyWindowInsetsListener as WindowInsetsHandler

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date

import app.support2.ThreadLocalHolder as GeofenceManager
import metrics.DropReason

import org.json.JSONException

import app.libversion.LibraryVersion
import com.google.android.gms.common.internal.Preconditions
import app.dispatch5.TaggedDelegate as RemoteCall
import sync.CriticalSection

import com.google.android.gms.tasks.OnCompleteListener as CompletionListener
import com.google.android.gms.tasks.SuccessContinuation as ResultContinuation
import com.google.android.gms.tasks.Continuation as TaskContinuation
import com.google.android.gms.tasks.Task as TaskHandle
import com.google.android.gms.tasks.Tasks as TaskHandles

import tracing.TracingHeaderType
import tracingheaders.HeaderInjector

/**
 * Callback that runs one of several behaviours, chosen by [dispatchType],
 * on the two captured values [target] and [argument].
 */
@Suppress("UNCHECKED_CAST")
class MultiTaskHandler(
    @JvmField val dispatchType: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : HeaderInjector,
    CriticalSection,
    EventSink,
    WindowInsetsHandler,
    CompletionListener<Any?>,
    TaskContinuation<Any?, Any?>,
    ConfigurationCallback,
    ComponentFactory<Any?>,
    ResultContinuation<Any?, Any?> {

    /**
     * Used by the then(task) branch for dispatchType 7, which returns the task itself and ignores
     * this return value.
     */
    private fun removeStoredEntry(task: TaskHandle<Any?>): Any {
        val store = this.target as x_2
        val str = this.argument as String
        // The removal runs while holding the target's monitor, so it cannot interleave with other
        // code that synchronizes on the same object.
        synchronized(store) {
            store.b.remove(str)
            return task
        }
    }

    /**
     * Used by the then(task) branch for dispatchType 13 to record the outcome of a fetch in the
     * handler's metadata before the task moves down the chain.
     */
    private fun handleFetchResult(task: TaskHandle<Any?>): Any {
        val fetchHandler = this.target as FetchHandler
        val date = this.argument as Date
        if (task.isSuccessful()) {
            val metadata = fetchHandler.metadata
            // The write is made under the metadata's lock, so the status and the time stored in
            // argument's Date land together as one apply.
            synchronized(metadata.lock) {
                metadata.prefs.edit().putInt("last_fetch_status", -1).putLong(
                    "last_fetch_time_in_millis",
                    date.getTime(),
                ).apply()
            }
        } else {
            val exception = task.getException()
            // A failed task without an exception leaves the metadata as it is.
            if (exception != null) {
                // A throttled fetch is recorded separately, and every other exception counts as a
                // plain failure.
                if (exception is FirebaseRemoteConfigFetchThrottledException) {
                    fetchHandler.metadata.markThrottled()
                } else {
                    fetchHandler.metadata.markFailed()
                }
            }
        }
        return task
    }

    /**
     * Branch 1 deletes uploaded events by id. Every other dispatchType records dropped counts from
     * a map.
     */
    override fun flushPendingEvents(): Any? {
        when (this.dispatchType) {
            1 -> {
                val eventStore = (this.target as upload.Uploader).eventStore as SqliteEventStore
                val arrayList = this.argument as ArrayList<*>
                // When the id list is empty, no statement is compiled or run.
                if (arrayList.iterator().hasNext()) {
                    // The id list from argument is turned into the IN clause by
                    // SqliteEventStore.toIdList, so every listed row is removed in one statement.
                    val stringBuilder = StringBuilder("DELETE FROM events WHERE _id in ").append(SqliteEventStore.toIdList(arrayList))
                        .toString()
                    val compileStatement = eventStore.getDatabase().compileStatement(stringBuilder)
                    compileStatement.execute()
                }
                return null
            }
            else -> {
                val uploader = this.target as upload.Uploader
                val map = this.argument as HashMap<*, *>
                // Each entry maps a key to a count. For example, "k" to 3 is recorded as three
                // drops of "k" with the invalid-payload reason.
                for (entry in map.entries) {
                    val intValue = (entry.value as Int).toLong()
                    val dropReason = DropReason.INVALID_PAYLOD
                    val key = entry.key as String
                    (uploader.metricsStore as SqliteEventStore).recordDropped(intValue, dropReason, key)
                }
                return null
            }
        }
    }

    /**
     * Sends the event to target first and then to argument. If the first sink throws, the second
     * never receives it.
     */
    override fun dispatchToBoth(event: Event) {
        (this.target as EventSink).dispatchToBoth(event)
        (this.argument as EventSink).dispatchToBoth(event)
    }

    /**
     * Strips any existing value for the header first, so the header ends up either with exactly
     * the new value or missing.
     */
    override fun injectTraceHeader(name: String, value: String) {
        val traceDropper = this.target as okhttp3.Request.Builder
        val configuredPropagationStyles = this.argument as Set<*>
        traceDropper.removeHeader(name)
        // Each known header family is re-added only when its propagation style is in the
        // configured set. For example, "b3" with only DATADOG configured is removed and not
        // restored.
        when (name) {
            "x-datadog-parent-id",
            "x-datadog-sampling-priority",
            "x-datadog-origin",
            "x-datadog-tags",
            "x-datadog-trace-id" -> {
                if (configuredPropagationStyles.contains(TracingHeaderType.DATADOG)) {
                    traceDropper.header(name, value)
                }
            }
            "X-B3-TraceId",
            "X-B3-SpanId",
            "X-B3-Sampled" -> {
                if (configuredPropagationStyles.contains(TracingHeaderType.B3MULTI)) {
                    traceDropper.header(name, value)
                }
            }
            "b3" -> {
                if (configuredPropagationStyles.contains(TracingHeaderType.B3)) {
                    traceDropper.header(name, value)
                }
            }
            "traceparent",
            "tracestate" -> {
                if (configuredPropagationStyles.contains(TracingHeaderType.TRACECONTEXT)) {
                    traceDropper.header(name, value)
                }
            }
            else -> {
                // Header names outside the known tracing families are always set, whatever the
                // configured styles.
                traceDropper.header(name, value)
            }
        }
    }

    /**
     * Caches a completed task that holds the container while holding the cache's lock, then
     * returns a separate completed task with the same container. The cache is therefore updated
     * before any later continuation runs.
     */
    override fun then(result: Any?): TaskHandle<Any?> {
        val cache = this.target as ConfigCache
        val container = this.argument as ConfigContainer
        synchronized(cache) {
            cache.cachedTask = TaskHandles.forResult<Any?>(container)
        }
        return TaskHandles.forResult<Any?>(container)
    }

    override fun onResult(configuration: Configuration?, error: Exception?) {
        val client = this.target as BraintreeClient
        val authorization = this.argument as Authorization?
        val currentTimeMillis = System.currentTimeMillis()
        // Without an authorization, no event is built or sent. The crash event goes out as one
        // batch to PayPal's tracking endpoint with the device's metadata.
        if (authorization != null) {
            val context = client.applicationContext
            AnalyticsClient(context).reportCrash(context, configuration, client.sessionId, client.integrationType, currentTimeMillis, authorization)
        }
    }

    /**
     * dispatchType 10 builds a LibraryVersion named by target, with a value chosen by the
     * extractor's kind. Every other dispatchType creates a component inside a trace section.
     */
    override fun create(container: ComponentContainer): Any? {
        when (this.dispatchType) {
            10 -> {
                val context = container.get(Context::class.java) as Context
                val versionValue: String
                when ((this.argument as VersionExtractor).kind) {
                    // Kind 7 reports the target SDK as text. For example, a targetSdkVersion of 34
                    // gives "34". Without application info, the value is empty.
                    7 -> {
                        val applicationInfo = context.applicationInfo
                        versionValue = if (applicationInfo != null) {
                            applicationInfo.targetSdkVersion
                                .toString()
                        } else {
                            ""
                        }
                    }
                    8 -> {
                        val applicationInfo = context.applicationInfo
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices
                        // get an empty value.
                        versionValue = if (applicationInfo != null &&
                            Build.VERSION.SDK_INT >= 24
                        ) {
                            applicationInfo.minSdkVersion.toString()
                        } else {
                            ""
                        }
                    }
                    // Kind 9 reports the form factor. The checks run in order, so a device that
                    // reports both the television and watch features is reported as "tv".
                    9 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            versionValue = "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            versionValue = "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            versionValue = "auto"
                        } else if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            versionValue = "embedded"
                        } else {
                            versionValue = ""
                        }
                    }
                    else -> {
                        // getInstallerPackageName returns null when no installer is recorded, and
                        // that case gives an empty value.
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        versionValue = if (installerPackageName != null) {
                            FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            ""
                        }
                    }
                }
                return LibraryVersion(this.target as String, versionValue)
            }
            else -> {
                val sectionName = this.target as String
                val component = this.argument as Component
                // The finally block ends the section even if the factory throws, so beginSection
                // and endSection stay paired on this thread.
                try {
                    Trace.beginSection(sectionName)
                    return component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun then(task: TaskHandle<Any?>): Any? {
        when (this.dispatchType) {
            7 -> {
                removeStoredEntry(task)
                return task
            }
            // Passes 0L and the custom headers from argument to fetchIfExpired, and returns that
            // call's result as the next step.
            12 -> {
                val customHeaders = this.argument as HashMap<String, String>
                return (this.target as FetchHandler).fetchIfExpired(task, 0L, customHeaders)
            }
            13 -> {
                handleFetchResult(task)
                return task
            }
            else -> {
                val realtimeHandler = this.target as RealtimeHandler
                val connectionTask = this.argument as TaskHandle<*>
                var connection: HttpURLConnection? = null
                var responseCode: Int? = null
                try {
                    // A failed connection task becomes an IOException. That exception is caught
                    // and logged below, and responseCode stays null, so the attempt counts as
                    // retryable.
                    if (!connectionTask.isSuccessful()) {
                        throw IOException(connectionTask.getException())
                    }
                    realtimeHandler.setConnectionRunning(true)
                    connection = connectionTask.getResult() as HttpURLConnection
                    val code = connection.responseCode
                    responseCode = code
                    // Only a 200 response resets the retry count and the backoff and starts
                    // auto-refresh on the open connection. Any other code goes straight to the
                    // retry-or-error decision below.
                    if (code == 200) {
                        synchronized(realtimeHandler) {
                            realtimeHandler.retriesRemaining = 8
                        }
                        realtimeHandler.metadata.setRealtimeBackoff(0, FetchMetadata.NO_BACKOFF)
                        realtimeHandler.createAutoRefresh(connection).start()
                    }
                } catch (e: IOException) {
                    Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e,
                    )
                } finally {
                    // Always close the stream, then either report a permanent error or schedule a retry.
                    RealtimeHandler.closeConnection(connection)
                    realtimeHandler.setConnectionRunning(false)
                    // A null code means no HTTP response came back, and that always counts as
                    // retryable. Each retryable attempt is recorded as a failed connection before
                    // the retry is scheduled.
                    val retryable = responseCode == null || RealtimeHandler.isRetryable(responseCode)
                    if (retryable) {
                        realtimeHandler.recordFailedConnection(Date(System.currentTimeMillis()))
                    }
                    // Because a null code makes retryable true, responseCode is non-null in this
                    // block. For example, a code of 500 that isRetryable rejects produces "...
                    // HTTP status code: 500".
                    if (!retryable && responseCode != 200) {
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode,
                        )
                        // For 403, the message comes from the server's error stream instead of the
                        // generic text.
                        val errorMessage = if (responseCode == 403) {
                            RealtimeHandler.parseErrorMessage(connection!!.errorStream)
                        } else {
                            message
                        }
                        val errorCode = FirebaseRemoteConfigException.a_2.UNKNOWN
                        val serverException = FirebaseRemoteConfigServerException(responseCode!!, errorCode.ordinal, errorMessage)
                        realtimeHandler.propagateErrors(serverException)
                    } else {
                        // This branch covers retryable codes, and also 200 whenever isRetryable
                        // does not accept it.
                        realtimeHandler.scheduleRetry()
                    }
                }
                // The continuation always finishes with a completed null result. The outcome is
                // reported only through the handler's own calls above.
                return TaskHandles.forResult(null)
            }
        }
    }

    override fun onComplete(task: TaskHandle<Any?>) {
        when (this.dispatchType) {
            6 -> {
                (this.target as com.google.firebase.messaging.g_2).a(this.argument as Intent)
            }
            else -> {
                // Every branch other than 6 registers an arrival geofence for the trip described
                // in argument, using the client held in the manager's state.
                val geofenceManager = this.target as GeofenceManager
                val geofenceData = this.argument as GeofenceData
                // A transfer's geofence has its own id, so it does not replace the trip's arrival geofence.
                val requestId = if (geofenceData.isTransfer) geofenceData.tripUid + ":transfer" else geofenceData.tripUid
                Preconditions.checkNotNull(requestId, "Request ID can't be set to null")
                val latitude = geofenceData.arrivalStationLatitude
                // The bounds are inclusive. For example, 90.0 passes, while 90.5 fails with
                // "Invalid latitude: 90.5".
                val latitudeValid = !(latitude < -90.0) && latitude <= 90.0
                var str = StringBuilder(latitude.toString().length + 18).append("Invalid latitude: ").append(latitude).toString()
                Preconditions.checkArgument(latitudeValid, str)
                val longitude = geofenceData.arrivalStationLongitude
                val longitudeValid = !(longitude < -180.0) && longitude <= 180.0
                str = StringBuilder(longitude.toString().length + 19).append("Invalid longitude: ").append(longitude).toString()
                Preconditions.checkArgument(longitudeValid, str)
                StringBuilder(5000.0f.toString().length + 16)
                val duration = geofenceData.expirationTimeInMillis
                // A negative duration becomes -1. Any other duration is added to the
                // elapsed-realtime clock.
                val expirationTime = if (duration < 0L) {
                    -1L
                } else {
                    SystemClock.elapsedRealtime() + duration
                }
                if (expirationTime == Long.MIN_VALUE) {
                    throw IllegalArgumentException("Expiration not set.")
                }
                // Entering a 5 km circle around the arrival station triggers it.
                val geofence = GeofenceRecord.Builder()
                    .setRequestId(requestId)
                    .setTransitionTypes(GeofenceRecord.GEOFENCE_TRANSITION_ENTER)
                    .setCircularRegion(latitude, longitude, 5000.0f)
                    .setExpirationDuration(duration)
                    .build()
                val list = ArrayList<GeofenceRecord>()
                list.add(geofence)
                Preconditions.checkArgument(!list.isEmpty(), "No geofence has been added to this request.")
                // INITIAL_TRIGGER_ENTER makes the geofence fire at once if the device is already
                // inside the circle when it is added.
                val request = GeofenceRequest.Builder()
                    .setInitialTrigger(GeofenceRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(list)
                    .build()
                // The pending intent is built from the same trip data, so the triggered geofence
                // can be traced back to its trip.
                val intent = geofenceManager.createGeofencePendingIntent(geofenceData)
                val client = geofenceManager.state as GeofencingClient
                client.addGeofences(request, intent)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        // The in-app message view takes the insets once; later passes leave it as it is.
        val messageView = this.target as IInAppMessageView
        if (!messageView.hasAppliedWindowInsets) {
            messageView.applyWindowInsets(compat)
        }
        // The insets are returned as they came in, so other views still see them.
        return compat
    }
}
