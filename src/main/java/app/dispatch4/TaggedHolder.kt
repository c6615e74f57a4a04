/*
 * Adapts one wrapped object, `target`, to many unrelated callback interfaces: each override casts
 * `target` to the one type it needs and delegates to it, so a holder only works for the methods
 * that match what it was built with. The integer `type` is read in two places: the single-argument
 * constructor, which uses it to pick the initial target, and `lookup`, which uses it to pick an
 * analytics event. `target` is mutable shared state. `registerBreadcrumbHandler` may replace it
 * after construction, and `register`, `find` and `copy` guard it with the instance lock. Analytics
 * events reach the crash breadcrumb log only after a handler has been registered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch4

import crashcore.AnalyticsEventReceiver as EventListener
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import breadcrumbs.BreadcrumbSource
import com.google.android.gms.common.api.Status
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import kotlin.coroutines.Continuation
import crashcore.BreadcrumbHandler
import crashcore.CrashCore
import crashcore.LogEventTask
import org.bouncycastle.jce.provider.BouncyCastleProvider as BcProvider
import coil.disk.DiskLruCache.Editor as CacheEntryEditor
import coil.disk.RealDiskCache.RealSnapshot as SnapshotResult
import eventdata.EventPayload
import eventdata.PairPayload
import geofencing.GeofencingNotificationsStore as LoggerTarget
import java.util.Collections as Helpers
import java.security.Provider
import java.security.Security
import java.util.HashMap
import java.util.Objects
import kotlin.NoWhenBranchMatchedException
import locationpermission.PermissionAction
import locationpermission.PermissionActionCases
import locationpermission.PermissionScreen
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger.Logger as LoggerHolder
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import org.json.JSONException
import org.json.JSONObject
import registry.RegistryEntry
import com.google.android.gms.common.api.internal.RemoteCall
import reporting.ReportTask
import retrofit2.HttpException
import runnables.TaggedRunnable
import analytics.events.ScreenName as Screen
import app.crash.settings.Settings as AppSettings
import analytics.events.SnowplowTracker
import androidx.compose.animation.core.FloatAnimationSpec as FloatSpec
import androidx.compose.animation.core.Animations as IndexedSpecs
import androidx.compose.animation.core.FloatSpringSpec as SpringFloatSpec
import storage.StorageSource
import snowplow.SnowplowEvent as StructuredEvent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.TaskCompletionSource as ResultSource
import com.google.android.gms.tasks.SuccessContinuation
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import update.UpdateMode as UpdateType
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import com.google.android.material.internal.ViewUtils.RelativePadding as InitialPadding
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener as PaddingInsetsListener
import wallet.PaymentDataCallback
import wallet.WalletClient
import wallet.WalletParcels
import wallet.WalletServiceProxy
import com.google.android.gms.wallet.PaymentDataRequest

/**
 * `type` is read only by the constructors and `lookup`. `target` must have the runtime type that
 * the called override casts it to, otherwise that call throws ClassCastException.
 */
class TaggedHolder(val type: Int, var target: Any?) :
    RemoteCall<Any?, Any?>,
    StorageSource,
    ApiCallback<Any?>,
    PaddingInsetsListener,
    LoggerHolder,
    InsetsListener,
    BreadcrumbSource,
    EventListener,
    SuccessContinuation<Any?, Any?>,
    ValueLookup,
    IndexedSpecs {

    // Type 28 holds a registry map; every other type holds the security provider.
    constructor(type: Int) : this(
        type = type,
        target = if (type == 28) HashMap<String, RegistryEntry?>() else resolveProvider(),
    )

    /**
     * The flag argument is not stored. The holder starts with a null target, which `onEvent`,
     * `hideKeyboard` and `showKeyboard` treat as nothing to do until `target` is set.
     */
    constructor(type: Int, flag: Boolean) : this(type = type, target = null)
    /**
     * Stores the geofencing store as the target under type 17, which is what `repository` casts
     * back.
     */
    constructor(geofencingNotificationsStore: LoggerTarget) : this(target = geofencingNotificationsStore, type = 17)
    /** Type 17's geofencing store, as the debug screen's reset reaches it. */
    val repository get() = target as LoggerTarget
    /**
     * Builds the single spring spec returned by `get` as type 19, with a visibility threshold of
     * 0.01.
     */
    constructor(f: Float, f2: Float) : this(type = 19, target = SpringFloatSpec(f, f2, 0.01f))

    /**
     * Replaces whatever target the holder had, so `onEvent` starts forwarding events only from
     * this point on.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        target = handler
        // The debug line is written only when the FirebaseCrashlytics tag is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        padding: InitialPadding,
    ): WindowInsetsCompat {
        // Only holders wrapping a BottomAppBar may receive this three-argument inset callback.
        val bar = target as BottomAppBar
        // Each side is taken from the insets only when the bar's matching padding flag is set.
        // Sides whose flag is off keep their old value.
        if (bar.paddingBottomSystemWindowInsets) {
            bar.bottomInset = insets.systemWindowInsetBottom
        }
        // Only horizontal changes are tracked. A change in the bottom inset alone updates
        // `bottomInset` but skips the repositioning below.
        var firstInsetChanged = false
        var secondInsetChanged = false
        if (bar.paddingLeftSystemWindowInsets) {
            firstInsetChanged = bar.leftInset != insets.systemWindowInsetLeft
            bar.leftInset = insets.systemWindowInsetLeft
        }
        if (bar.paddingRightSystemWindowInsets) {
            secondInsetChanged = bar.rightInset != insets.systemWindowInsetRight
            bar.rightInset = insets.systemWindowInsetRight
        }
        // Example: the left inset goes from 0 to 48 with its flag on. `firstInsetChanged` becomes
        // true, so running menu and mode animations are cancelled before the cutout, fab and
        // action menu are placed for the new width.
        if (firstInsetChanged || secondInsetChanged) {
            bar.menuAnimator?.cancel()
            bar.modeAnimator?.cancel()
            bar.setCutoutStateAndTranslateFab()
            bar.setActionMenuViewPosition()
        }
        // The insets are returned unconsumed, so the bar's children still receive them.
        return insets
    }

    /**
     * When no handler has been registered, the event is dropped without any logging.
     */
    override fun onEvent(params: Bundle, name: String) {
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                // Example: name "view" with the bundle {a=1} gives
                // "$A$:{"name":"view","parameters":{"a":1}}".
                val breadcrumb = "\$A\$:" + serializeEvent(params, name)
                val controller = handler.controller
                // The breadcrumb carries the milliseconds since the controller's start time. It is
                // written on the controller's common worker, not on the caller's thread.
                val elapsed = System.currentTimeMillis() - controller.startTime
                controller.workers.common.submit(LogEventTask(controller, elapsed, breadcrumb, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun snapshot(): coil.disk.DiskCache.Snapshot? {
        // The editor completes the edit and reads the snapshot under the cache lock, so no other
        // edit lands between the two steps. The result is null when the entry has no snapshot.
        val snapshot = (target as CacheEntryEditor).commitAndGet()
        // A raw null snapshot stays null. Anything else is wrapped before it is returned.
        return if (snapshot != null) SnapshotResult(snapshot) else null
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun copy(): TaggedHolder {
        // `TaggedHolder(28)` creates an empty map, which the next line replaces with a shallow
        // copy. The entries are shared between both holders, while later `register` calls affect
        // only one map. The instance lock keeps `register` from changing the source map mid-copy.
        val copy = TaggedHolder(28)
        copy.target = HashMap(target as HashMap<String, RegistryEntry?>)
        return copy
    }

    @Synchronized
    fun find(key: String): RegistryEntry? {
        // Returns null both for an absent key and for a key registered with a null entry. Callers
        // cannot tell the two apart.
        return (target as HashMap<*, *>)[key] as RegistryEntry?
    }

    override fun lookup(tracker: ConsentStep): Map<*, *> {
        // Every branch throws IllegalStateException unless the tracker is a SnowplowTracker.
        // Otherwise it returns a one-entry map whose only key is "snowplow_event".
        when (type) {
            // Type 14 expects an EventPayload wrapping a Screen. The screen key becomes the event
            // category, with action "field.opened" and label "location_arrival".
            14 -> {
                val isSnowplow = tracker is SnowplowTracker
                val payload = target as EventPayload
                if (!isSnowplow) {
                    val message = (payload.value as Screen).key +
                        " arrival location clicked event is not supported for " + tracker
                    throw IllegalStateException(message)
                }
                val key = (payload.value as Screen).key
                val event = StructuredEvent(key, "field.opened")
                event.label = "location_arrival"
                return Helpers.singletonMap("snowplow_event", event)
            }
            // Type 15 has the same payload shape as type 14 but sets no label.
            15 -> {
                val isSnowplow = tracker is SnowplowTracker
                val payload = target as EventPayload
                if (!isSnowplow) {
                    val message = (payload.value as Screen).key +
                        " Departure search location clicked event is not supported for " + tracker
                    throw IllegalStateException(message)
                }
                val key = (payload.value as Screen).key
                return Helpers.singletonMap("snowplow_event", StructuredEvent(key, "geolocation.shown.clicked"))
            }
            // For type 20 the payload value is the category string itself.
            20 -> {
                if (tracker !is SnowplowTracker) {
                    val message = "Research Dialog Shown event is not supported for " + tracker
                    throw IllegalStateException(message)
                }
                val category = (target as EventPayload).value as String
                return Helpers.singletonMap("snowplow_event", StructuredEvent(category, "research_dialog_show"))
            }
            // Type 22 uses a fixed category and action. The payload string goes into the event
            // property, not the label.
            22 -> {
                if (tracker !is SnowplowTracker) {
                    val message = "Import ticket successful event is not supported for " + tracker
                    throw IllegalStateException(message)
                }
                val event = StructuredEvent("Ticket", "import")
                event.label = "successful"
                event.property = (target as EventPayload).value as String
                return Helpers.singletonMap("snowplow_event", event)
            }
            // Type 24 holds the update mode directly rather than inside an EventPayload, and its
            // type name becomes the label.
            24 -> {
                if (tracker !is SnowplowTracker) {
                    val message = "Failed Update event is not supported for " + tracker
                    throw IllegalStateException(message)
                }
                val event = StructuredEvent("Home Screen", "failed_update")
                event.label = (target as UpdateType).typeName
                return Helpers.singletonMap("snowplow_event", event)
            }
            // Type 25 puts the payload string in the label of a fixed in-app-notification event.
            25 -> {
                if (tracker !is SnowplowTracker) {
                    val message = "Dialog Cart Expired Clicked event is not supported for " + tracker
                    throw IllegalStateException(message)
                }
                val event = StructuredEvent("in-app-notification", "cart_expired.clicked")
                event.label = (target as EventPayload).value as String
                return Helpers.singletonMap("snowplow_event", event)
            }
            else -> {
                val isSnowplow = tracker is SnowplowTracker
                val payload = target as PairPayload
                if (!isSnowplow) {
                    val message = "location permission dialog " + (payload.second as PermissionAction).key +
                        " event is not supported for " + tracker
                    throw IllegalStateException(message)
                }
                val value = (payload.first as PermissionScreen).value
                // `ordinalCases` maps an action's ordinal to a case number. Case 1 gives action
                // "geolocation.shown" with no label. Cases 2 and 3 give "geolocation" labelled
                // with the action key. Any other case throws NoWhenBranchMatchedException.
                // Example: an action mapped to case 3 produces the "geolocation" event labelled
                // with its key.
                val cases = PermissionActionCases.ordinalCases
                val action = payload.second as PermissionAction
                val eventAction = when (cases[action.ordinal]) {
                    1 -> "geolocation.shown"
                    2, 3 -> "geolocation"
                    else -> throw NoWhenBranchMatchedException()
                }
                val event = StructuredEvent(value, eventAction)
                val label = when (cases[action.ordinal]) {
                    1 -> null
                    2, 3 -> action.key
                    else -> throw NoWhenBranchMatchedException()
                }
                event.label = label
                return Helpers.singletonMap("snowplow_event", event)
            }
        }
    }

    /**
     * The index is ignored. Every index receives the same spring spec, which must come from the
     * two-float constructor.
     */
    override fun get(index: Int): FloatSpec {
        return target as SpringFloatSpec
    }

    /**
     * Retrofit calls only one of `onResponse` and `onFailure` per call, so the continuation is
     * resumed exactly once.
     */
    override fun onResponse(
        call: ApiCall<Any?>,
        response: ApiResponse<Any?>,
    ) {
        // Success means the raw HTTP status is in the 2xx range. A successful response can still
        // resume with a null body.
        val isSuccessful = response.raw().isSuccessful
        @Suppress("UNCHECKED_CAST")
        val continuation = target as Continuation<Any?>
        if (isSuccessful) {
            continuation.resumeWith(Result.success(response.body()))
        } else {
            // Non-2xx responses resume the coroutine with an HttpException that carries the whole
            // response.
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    /**
     * A null target makes this a no-op. The request is tied to the view's window token.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Both branches return an already completed task holding null, so the continuation chain goes
     * on either way.
     */
    override fun then(settings: Any?): Task<Any?> {
        val result: Task<Any?>
        // Without settings no cached reports are sent, and only a warning is logged.
        if ((settings as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            result = Tasks.forResult(null)
        } else {
            val task = target as ReportTask
            // The core is prepared before the reports are sent on the core's worker executor.
            // `reportsSent` is then marked complete, and `trySetResult` tolerates it having been
            // completed already.
            CrashCore.prepare(task.core as CrashCore)
            val core = task.core as CrashCore
            core.reports.send(null, core.worker.executor)
            core.reportsSent.trySetResult(null)
            result = Tasks.forResult(null)
        }
        return result
    }

    override fun log(level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        var logTag = tag
        var text = message
        var i = 0
        // Android before API 26 limits log tags to 23 characters, so longer tags are cut only on
        // those versions.
        if (logTag.length > 23 && Build.VERSION.SDK_INT < 26) {
            logTag = logTag.substring(0, 23)
        }
        // The throwable's stack trace is appended after ": ", which counts toward the length check
        // below.
        if (throwable != null) {
            text = text + ": " + Log.getStackTraceString(throwable)
        }
        // Messages shorter than 2048 characters are logged once under the plain tag. A level whose
        // priority equals NONE's writes nothing, here and in the chunk loop.
        if (text.length < 2048) {
            val priority = level.priority
            if (priority != LogLevel.NONE.priority) {
                // Log.ASSERT goes through Log.wtf instead of Log.println.
                if (priority == Log.ASSERT) {
                    Log.wtf(logTag, text)
                } else {
                    Log.println(priority, logTag, text)
                }
            }
            return
        }
        // Long messages are split into 2048-character chunks, each under a numbered tag.
        val lastChunk = text.length / 2048
        if (lastChunk >= 0) {
            while (true) {
                val chunk = if (i != lastChunk) {
                    text.substring(i * 2048, (i + 1) * 2048)
                } else {
                    text.substring(i * 2048)
                }
                val priority = level.priority
                val chunkTag = "$logTag-$i"
                if (priority != LogLevel.NONE.priority) {
                    if (priority == Log.ASSERT) {
                        Log.wtf(chunkTag, chunk)
                    } else {
                        Log.println(priority, chunkTag, chunk)
                    }
                }
                if (i == lastChunk) {
                    return
                }
                i++
            }
        }
    }

    /**
     * Shares the instance lock with `find` and `copy`. A null entry may be stored, and `find` then
     * reports it the same as an absent key.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun register(key: String, entry: RegistryEntry?) {
        (target as HashMap<String, RegistryEntry?>)[key] = entry
    }

    /**
     * Network or conversion errors resume the coroutine with the error itself, unwrapped.
     */
    override fun onFailure(call: ApiCall<Any?>, error: Throwable) {
        val failure: Result<Any?> = Result.failure(error)
        @Suppress("UNCHECKED_CAST")
        (target as Continuation<Any?>).resumeWith(failure)
    }

    /**
     * The target holds the minimum level. Example: a threshold priority of 4 rejects a message at
     * priority 3 and accepts one at 4 or higher.
     */
    override fun shouldLog(level: LogLevel): Boolean {
        return level.priority >= (target as LogLevel).priority
    }

    /**
     * Only holders wrapping a CollapsingToolbarLayout may receive this two-argument inset
     * callback.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as CollapsingToolbarLayout
        // A layout that does not fit system windows records null, so it lays itself out as if
        // there were no insets.
        val newInsets: WindowInsetsCompat? = if (ViewCompat.getFitsSystemWindows(layout)) {
            insets
        } else {
            null
        }
        // Layout is requested only when the recorded insets actually change, which avoids a
        // relayout on every identical dispatch.
        if (!Objects.equals(layout.lastInsets, newInsets)) {
            layout.lastInsets = newInsets
            layout.requestLayout()
        }
        // The system window insets are consumed, so the layout's children do not receive them.
        return insets.consumeSystemWindowInsets()
    }

    fun showKeyboard() {
        // A null target makes this a no-op.
        val anchor = target as View? ?: return
        var view: View?
        if (!anchor.isInEditMode && !anchor.onCheckIsTextEditor()) {
            view = anchor.rootView.findFocus()
        } else {
            anchor.requestFocus()
            view = anchor
        }
        // If nothing has focus, the window's content root is used.
        if (view == null) {
            view = anchor.rootView.findViewById(android.R.id.content)
        }
        // Nothing is posted unless the chosen view's window has focus. The runnable, with code 2,
        // runs later on that view's message queue.
        if (view != null && view.hasWindowFocus()) {
            view.post(TaggedRunnable(view, 2))
        }
    }

    override fun accept(client: Any, completion: Any) {
        val walletClient = client as WalletClient
        val source = completion as ResultSource<Any?>
        val paymentDataRequest = target as PaymentDataRequest
        // The bundle is marked as using an auto-resolvable result before it is sent.
        val bundle = walletClient.createRequestBundle()
        bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true)
        val callback = PaymentDataCallback(1, source)
        try {
            val service = walletClient.getServiceInterface() as WalletServiceProxy
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
            val parcelFlag = WalletParcels.flag
            // Each parcelable is preceded by 1, the usual Binder marker for a non-null value. The
            // callback binder is written last.
            parcel.writeInt(1)
            paymentDataRequest.writeToParcel(parcel, 0)
            parcel.writeInt(1)
            bundle.writeToParcel(parcel, 0)
            parcel.writeStrongBinder(callback)
            try {
                // Transaction 19 is sent with flag 1, which is IBinder.FLAG_ONEWAY, and no reply
                // parcel. The answer comes back only through the callback, and the parcel is
                // recycled even if `transact` throws.
                service.binder.transact(19, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            Log.e("WalletClientImpl", "RemoteException getting payment data", e)
            val status = Status.RESULT_INTERNAL_ERROR
            val emptyBundle = Bundle.EMPTY
            callback.onResult(status, null)
        }
    }

    companion object {
        /**
         * Written only under the class lock, and created at most once while "BC" is missing or has
         * another type. Volatile makes the instance visible to other threads.
         */
        @Volatile
        @JvmField
        var sharedProvider: BcProvider? = null

        // Uses the installed "BC" provider when it has the expected type, otherwise a shared instance.
        private fun resolveProvider(): BcProvider {
            // Locking the class object stops two threads from each creating a provider when
            // neither finds one installed.
            val provider: Provider? = synchronized(TaggedHolder::class.java) {
                val installed = Security.getProvider("BC")
                if (installed !is BcProvider) {
                    if (sharedProvider == null) {
                        sharedProvider = BcProvider()
                    }
                    sharedProvider
                } else {
                    installed
                }
            }
            return provider as BcProvider
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(bundle: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
