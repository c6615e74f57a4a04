/*
 * A single Runnable that performs one of many unrelated deferred actions, chosen by an integer
 * kind. Each creator packs the receiver into target and the argument into payload, and run casts
 * them back to the types that kind expects, so a mismatched pairing fails with ClassCastException.
 * Kinds 0 and 25 are the step wrappers for SerialExecutor and continue its chain when they finish.
 * The other kinds deliver callbacks, finish a job, fill lazy slots, tag views, set thread
 * priority, complete futures, report exit info and non-fatal errors, set up NTP time sync, forward
 * configuration telemetry and lifecycle events, buffer and emit tracker events, persist records,
 * or format a date-picker error.
 */
package app.dispatch3

import android.app.Activity
import android.app.ApplicationExitInfo
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import cache.TimeCache
import callbacks.ViewIdCallback
import clock.SyncedClock
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.C_2
import com.google.android.material.datepicker.y_2
import components.DeferredSlot
import components.LazyCollection
import config.CoreConfiguration
import coreimpl.CoreMessages
import coreimpl.SdkCoreImpl
import coreimpl.TimeSyncCore
import crash.CrashController
import crash.CrashReporter
import delivery.DeliveryContext
import delivery.DeliveryRuntime
import deliverypriority.DeliveryPriority
import emitter.ErrorHandler
import emitter.EventEmitter
import events.ScopeEvent
import exitinfo.DefaultExitInfoHandler
import exitinfo.ExitInfoHandler
import exitinfo.ExitInfoMessages
import exitinfo.ExitInfoTracker
import exitinfo.ExitInfoWriter
import features.FeatureScopes
import filewriting.BatchFileWriter
import fonts.FontCallback
import fragments.FragmentTracker
import fragments.LegacyFragmentTracker
import futures.CompletableResult
import handlers.LifecycleHandler
import inject.SupplierHandler
import inject.ValueSupplier
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import jobs.FutureHolder
import lifecyclelog.LifecycleMessages
import listeners.ListReceiver
import logging.EmitterLog
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger as SdkLogger
import logs.SdkLoggerDefaults
import materialres.MaterialStrings
import network.NetworkConnection
import ntp.NtpEndpoint
import ntpconfig.NtpDefaults
import orchestration.FileOrchestrator
import payloads.TrackerEvent
import prefs.PreferencesWrapper
import records.DataRecord
import reports.ReportSender
import rumevents.ViewEventRecord
import rumloop.ScopeRefresher
import scopecontext.ScopeContext
import scopes.ChildScope
import scopes.RootScope
import scopes.TrackingState
import serialization.SerializationUtils
import serializers.DataSerializer
import session.SessionState
import sntp.DatagramFactory
import sntp.SntpService
import sparse.SparseArrayDispatch
import sparse.SparseArrayOwner
import storage.FileDataStore
import storagelog.OversizeMessage
import support.LogDefaults
import syncing.LoggingSyncListener
import telemetry.CoreConfigEvent
import threading.PriorityThreadFactory
import threading.ScheduledResult
import time.TimeProviderAdapter
import timing.SntpClient
import tracking.ActivityTracker
import tracking.ClockAdapter
import tracking.HandlerKeys
import updates.PendingUpdate
import viewtags.ViewTagTimer

/**
 * Runnable whose work is selected by [kind]; [target] and [payload] are the receiver
 * and the argument of that work.
 */
class TaggedTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    /**
     * Argument order differs from the primary constructor: TaggedTask(cmd, executor, 25) gives
     * kind 25, target executor, payload cmd.
     */
    constructor(runnable: Runnable, target: Any?, kind: Int) : this(kind, target, runnable)

    /**
     * run keeps no state of its own. Each branch reads only target and payload, so every branch
     * relies on its creator pairing the kind with matching types.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val cmd = payload as Runnable
                val serial = target as SerialExecutor
                try {
                    // The finally block makes scheduleNext run even when cmd throws. Without it
                    // active would stay non-null and the executor would never start another queued
                    // command. The exception still reaches the delegate's thread.
                    cmd.run()
                } finally {
                    serial.scheduleNext()
                }
            }
            1 -> {
                val props = target as SparseArrayOwner
                val data = payload as LongSparseArray<*>
                SparseArrayDispatch.deliver(props, data)
            }
            2 -> {
                val methodId = JobInfoSchedulerService.a
                val svc = target as JobInfoSchedulerService
                val params = payload as JobParameters
                // Passing false tells the platform the job finished and should not be rescheduled.
                svc.jobFinished(params, false)
            }
            3 -> {
                val o = target as DeferredSlot
                val value = payload as ValueSupplier
                // The slot accepts one value only, and a second provide attempt throws before any
                // state changes.
                if (o.delegate !== DeferredSlot.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var handler: SupplierHandler? = null
                // The pending handler is taken and cleared, and the value stored, as one step
                // under the slot's monitor. The handler is then invoked outside the lock, so its
                // work does not hold the monitor.
                synchronized(o) {
                    handler = o.handler
                    o.handler = null
                    o.delegate = value
                }
                handler!!.handle(value)
            }
            4 -> {
                val holder = target as LazyCollection
                val task = payload as ValueSupplier
                synchronized(holder) {
                    // A null values list means the collection is not materialized yet, so the
                    // supplier is parked in pendingSuppliers. Otherwise it is resolved with get()
                    // right away while still holding the holder's monitor.
                    if (holder.values == null) {
                        holder.pendingSuppliers.add(task)
                    } else {
                        holder.values.add(task.get())
                    }
                }
            }
            5 -> {
                val fragmentAdapter = target as ViewTagTimer
                val profileRows = payload as Array<View>
                val compositeId = fragmentAdapter.timestampTagId
                // A tag id of -1 means that tag is not configured. The timestamp and clearing
                // steps are skipped independently, and each view reads System.nanoTime separately.
                if (compositeId != -1) {
                    for (row in profileRows) {
                        row.setTag(compositeId, System.nanoTime())
                    }
                }
                val compositeId2 = fragmentAdapter.clearedTagId
                if (compositeId2 != -1) {
                    for (row in profileRows) {
                        row.setTag(compositeId2, null)
                    }
                }
            }
            6 -> {
                val decorated = target as PriorityThreadFactory
                // This changes the priority and StrictMode policy of the thread running this task,
                // before body runs on that same thread. A null policy leaves the current one in
                // place.
                android.os.Process.setThreadPriority(decorated.priority)
                val policy = decorated.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                val body = payload as Runnable
                body.run()
            }
            7 -> {
                val ioTask = target as Callable<*>
                val taskPair = payload as FutureHolder
                val deferred: CompletableResult = taskPair.future as ScheduledResult
                // Any Exception from call fails the result instead of escaping. An Error still
                // propagates and leaves the result incomplete.
                try {
                    deferred.complete(ioTask.call())
                } catch (error: Exception) {
                    deferred.fail(error)
                }
            }
            8 -> {
                val processExitInfo = payload as ApplicationExitInfo
                val tracker = target as ExitInfoTracker
                val core = tracker.sdkCore
                // Without a stored latest event, only an info message is logged and no exit info
                // is written.
                val crashFile = core.latestEventJson()
                if (crashFile != null) {
                    val handlerValue = tracker.exitInfoHandler.value as ExitInfoHandler
                    val exitContext = tracker.sdkContext
                    val appState = handlerValue as DefaultExitInfoHandler
                    val trackedCrash = appState.deserializer
                    val previousControl = trackedCrash.deserialize(crashFile)
                    val previousInfo = previousControl as? ViewEventRecord
                    // Exit info is written only when the stored event deserializes to a
                    // ViewEventRecord older than the exit. For example, an exit at 2000 against a
                    // record at 1500 is written, while equal timestamps are skipped.
                    if (previousInfo != null && processExitInfo.timestamp > previousInfo.timestamp) {
                        val count = appState.sdkCore
                        val rumMivoTec = count.getFeature("rum")
                        // A missing rum feature is logged as a warning. Otherwise ExitInfoWriter
                        // runs within that feature's context.
                        if (rumMivoTec == null) {
                            LogDefaults.logToTarget(count.internalLogger(), LogLevel.WARN, LogTarget.USER, ExitInfoMessages.RUM_FEATURE_MISSING, null, false, 56)
                        } else {
                            FeatureScopes.runWithContext(rumMivoTec, ExitInfoWriter(previousInfo, appState, processExitInfo, exitContext, 0))
                        }
                    }
                } else {
                    LogDefaults.logToTarget(core.internalLogger(), LogLevel.INFO, LogTarget.USER, ExitInfoMessages.LAST_EVENT_MISSING, null, false, 56)
                }
            }
            9 -> {
                val observer = target as CrashController
                val logContent = payload as String
                observer.setFlag(logContent, false)
            }
            10 -> {
                val wrapper = target as CrashReporter
                val aggregator = wrapper.controller
                // The thread and wall time are captured at run time, so they describe when this
                // task executes, not when it was posted.
                val emitThread = Thread.currentThread()
                val emitWallEpochMs = System.currentTimeMillis()
                val shouldStop = aggregator.crashHandler
                // Nothing is recorded while the crash handler reports that it is handling a crash.
                // A missing handler counts as not handling.
                if (shouldStop == null || !shouldStop.handlingCrash.get()) {
                    // Integer division truncates milliseconds to whole seconds: 12999 ms becomes
                    // 12.
                    val emitWallEpochSec = emitWallEpochMs / 1000
                    val sessionId = aggregator.currentSessionId()
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val reporter = aggregator.sessionRecorder
                        val logText = "Persisting non-fatal event for session ".plus(sessionId)
                        // Level 2 is Log.VERBOSE, so the session message is printed only when
                        // verbose logging is enabled for that tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", logText, null)
                        }
                        val task = payload as Throwable
                        reporter.persistEvent(task, emitThread, sessionId, "error", emitWallEpochSec, false)
                    }
                }
            }
            11 -> {
                val resolvedTypeface = payload as Typeface?
                val localFontCallback = target as FontCallback
                // The typeface may be null, and it is passed through unchanged.
                localFontCallback.deliverTypeface(resolvedTypeface)
            }
            12 -> {
                val p = target as PendingUpdate
                val repository = p.receiver as ListReceiver
                val listener = p.key as String
                // The receiver and key come from the PendingUpdate in target. Only the list itself
                // travels in payload.
                repository.onListUpdated(listener, payload as List<*>)
            }
            13 -> {
                val sdkCore = target as TimeSyncCore
                var context = payload as Context
                // On API 24 and later the preferences are read from device-protected storage when
                // that context is available. Otherwise the original context is used.
                if (Build.VERSION.SDK_INT >= 24) {
                    val protectedContext = context.createDeviceProtectedStorageContext()
                    if (protectedContext != null) {
                        context = protectedContext
                    }
                }
                // The host names of these four endpoints form the server list handed to
                // SntpService.
                val ntpSources = listOf(
                    NtpEndpoint.NTP_0,
                    NtpEndpoint.NTP_1,
                    NtpEndpoint.NTP_2,
                    NtpEndpoint.NTP_3,
                )
                val ntpHosts = ntpSources.map { it.host }
                // 30 minutes gives 1800000 ms and 5 minutes gives 300000 ms. Both values are
                // passed to SntpService together with the defaults below.
                val cacheDurationMs = TimeUnit.MINUTES.toMillis(30L)
                val initialDelayMs = TimeUnit.MINUTES.toMillis(5L)
                val coreLogger = sdkCore.internalLogger
                val syncListener = LoggingSyncListener(coreLogger, 1)
                val timeoutMs = NtpDefaults.TIMEOUT_MS
                val responseLimitMs = NtpDefaults.RESPONSE_LIMIT_MS
                val clock = ClockAdapter(28)
                val sharedPreferences = context.getSharedPreferences("com.lyft.kronos.shared_preferences", 0)
                val preferences = PreferencesWrapper(15, sharedPreferences)
                val requestFactory = DatagramFactory()
                val responseFactory = DatagramFactory()
                val client = SntpClient(clock, requestFactory, responseFactory)
                val timeCache = TimeCache(9, preferences, clock)
                val service = SntpService(client, clock, timeCache, syncListener, ntpHosts, timeoutMs, initialDelayMs, cacheDurationMs, responseLimitMs)
                val syncedClock = SyncedClock(service, clock)
                try {
                    // Only IllegalStateException from sync is caught and logged, so the time
                    // provider is installed afterwards even when sync fails. Any other exception
                    // skips both assignments.
                    service.sync()
                } catch (syncError: IllegalStateException) {
                    LogDefaults.logToTarget(coreLogger, LogLevel.ERROR, LogTarget.MAINTAINER, CoreMessages.NTP_SYNC_FAILED, syncError, false, 48)
                }
                sdkCore.timeProvider = TimeProviderAdapter(3, syncedClock)
                sdkCore.syncedClock = syncedClock
            }
            14 -> {
                val previousFeature = target as SdkCoreImpl
                val mivoTec = payload as CoreConfiguration
                // When no rum feature is registered, no configuration event is sent.
                val featureRum = previousFeature.findFeature("rum")
                if (featureRum != null) {
                    val s = mivoTec.coreConfig
                    featureRum.sendEvent(CoreConfigEvent(
                        mivoTec.enabled,
                        s.batchSize.windowDurationMs,
                        s.uploadFrequency.baseStepMs,
                        s.customConfig != null,
                        s.batchProcessingLevel.maxBatchesPerUploadJob,
                    ))
                }
            }
            15 -> {
                val limiter = target as ScopeRefresher
                val consentFilter = payload as ScopeEvent
                // handleEvent runs under the root scope's monitor, which serializes it with other
                // code locking that scope. The refresh is posted after the lock is released.
                synchronized(limiter.rootScope) {
                    limiter.rootScope.handleEvent(consentFilter, limiter.writer)
                }
                val handler = limiter.handler
                // Posting refreshRunnable after every handled event re-arms the delayed refresh on
                // the handler.
                handler.postDelayed(limiter.refreshRunnable, ScopeRefresher.REFRESH_DELAY_MS)
            }
            16 -> {
                val cfLimiter = target as ScopeRefresher
                val progressCallback = payload as ViewIdCallback
                val beacon = cfLimiter.rootScope
                // Only a RootScope is searched, and the first active child scope wins.
                val cf = if (beacon is RootScope) beacon else null
                var handle: ChildScope? = null
                if (cf != null) {
                    handle = null
                    val listeners = cf.childScopes.iterator()
                    while (listeners.hasNext()) {
                        val r = listeners.next()
                        if (r.isActive()) {
                            handle = r
                            break
                        }
                    }
                }
                val snapshot = if (handle != null) {
                    val status = handle.currentContext()
                    // The result is null when there is no active child, no context, a NOT_TRACKED
                    // state, or the NULL_VIEW_ID sentinel. The callback is invoked even then.
                    if (status == null) null else if (status.trackingState === TrackingState.NOT_TRACKED) null else status.viewId.takeUnless { it == ScopeContext.NULL_VIEW_ID }
                } else {
                    null
                }
                progressCallback.invoke(snapshot)
            }
            17 -> {
                val composeLifecycleObserverManager = target as FragmentTracker
                val observer = payload as Fragment
                val logHandle = composeLifecycleObserverManager.sdkCore
                // Falls back to a no-op logger when no SDK core is attached.
                val appSdkCore = if (logHandle != null) logHandle.internalLogger() else SdkLoggerDefaults.NO_OP
                val observedComposables2 = observer
                val uver2 = composeLifecycleObserverManager.fragmentConsumer
                // The consumer runs before the try, so its exceptions propagate. Only failures in
                // the resume handler are logged.
                uver2.accept(observedComposables2)
                try {
                    composeLifecycleObserverManager.resumeHandler.dispatch(Unit, observedComposables2)
                } catch (logException: Exception) {
                    LogDefaults.logToTargets(appSdkCore, LogLevel.ERROR, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), LifecycleMessages.CALLBACK_FAILED, logException, 48)
                }
            }
            18 -> {
                val composeLifecycleObserverManager3 = target as LegacyFragmentTracker
                val observedComposables3 = payload as android.app.Fragment
                val observerInfo = composeLifecycleObserverManager3.fragmentConsumer
                val logHandle = composeLifecycleObserverManager3.sdkCore
                val appSdkCore = if (logHandle != null) logHandle.internalLogger() else SdkLoggerDefaults.NO_OP
                // Same order as kind 17: the consumer runs outside the try, and only dispatch
                // failures are logged.
                observerInfo.accept(observedComposables3)
                try {
                    composeLifecycleObserverManager3.resumeHandler.dispatch(Unit, observedComposables3)
                } catch (logException2: Exception) {
                    LogDefaults.logToTargets(appSdkCore, LogLevel.ERROR, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), LifecycleMessages.CALLBACK_FAILED, logException2, 48)
                }
            }
            19 -> {
                val uploader = target as ReportSender
                try {
                    val executionContext = uploader.transport
                    val priority = DeliveryPriority.HIGHEST
                    val backendRequest = (executionContext.transportContext as DeliveryContext).withPriority(priority)
                    DeliveryRuntime.getInstance().uploader.upload(backendRequest, 1)
                } catch (uploadError: Exception) {
                }
                // The latch is counted down after the try, so a thread waiting on it is released
                // whether or not the upload throws.
                val countdown = payload as CountDownLatch
                countdown.countDown()
            }
            20 -> {
                val lifecycleLike = target as EventEmitter
                val event = payload as TrackerEvent
                val store = lifecycleLike.eventStore
                // While the database is closed, the event joins pendingEvents under the store's
                // lock. Otherwise pending events are flushed first, keeping their order ahead of
                // this insert.
                if (!store.isDatabaseOpen()) {
                    synchronized(store) {
                        (store.pendingEvents as ArrayList<Any?>).add(event)
                    }
                } else {
                    store.flushPendingEvents()
                    store.insertEvent(event)
                }
                val countStore = lifecycleLike.eventStore
                // The queue size is the row count of the events table when the database is open,
                // or the pending list size otherwise.
                val queued: Long = if (countStore.isDatabaseOpen()) {
                    countStore.flushPendingEvents()
                    DatabaseUtils.queryNumEntries(countStore.database as SQLiteDatabase, "events")
                } else {
                    (countStore.pendingEvents as ArrayList<*>).size.toLong()
                }
                // Emission starts when the count reaches bufferOption.code and this thread wins
                // compareAndSet, so only one emission runs at a time. For example, with a code of
                // 10, ten queued events emit and nine do not.
                if (queued >= lifecycleLike.bufferOption.code && lifecycleLike.isRunning.compareAndSet(false, true)) {
                    try {
                        lifecycleLike.prepareEmission()
                        lifecycleLike.attemptEmit(lifecycleLike.connectionRef.get() as NetworkConnection)
                    } catch (emitError: Throwable) {
                        // Resetting the flag on failure lets a later event trigger emission again.
                        lifecycleLike.isRunning.set(false)
                        EmitterLog.error(lifecycleLike.tag, "Received error during emission process: %s", emitError)
                    }
                }
            }
            21 -> {
                // A null runnable does nothing. A failure is passed to the ErrorHandler when one
                // is set and is otherwise dropped.
                val repeatEveryHeartBeat = payload as Runnable?
                if (repeatEveryHeartBeat != null) {
                    try {
                        repeatEveryHeartBeat.run()
                    } catch (callbackFailure: Throwable) {
                        val caller = target as ErrorHandler?
                        if (caller != null) {
                            caller.onError(callbackFailure)
                        }
                    }
                }
            }
            22 -> {
                val startActivityAsUser = target as Context
                val intent = payload as Intent
                try {
                    startActivityAsUser.startActivity(intent)
                } catch (launchFailure: Exception) {
                }
            }
            23 -> {
                val consumer = target as ActivityTracker
                val feature = payload as Activity
                val logger = consumer.internalLogger()
                // The consumer sees the activity before the default handler. A missing handler
                // skips dispatch, and handler exceptions are logged rather than rethrown.
                consumer.activityConsumer.accept(feature)
                try {
                    val consumerState = consumer.findHandler(HandlerKeys.DEFAULT) as LifecycleHandler?
                    if (consumerState != null) {
                        consumerState.dispatch(Unit, feature)
                    }
                } catch (dispatchError: Exception) {
                    LogDefaults.logToTargets(logger, LogLevel.ERROR, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), LifecycleMessages.CALLBACK_FAILED, dispatchError, 48)
                }
            }
            24 -> {
                val shouldReload = target as ComponentActivity
                val popBackStack = payload as OnBackPressedDispatcher
                ComponentActivity.`_access$addObserverForBackInvoker`(shouldReload, popBackStack)
            }
            25 -> {
                val onForegroundCommand = payload as Runnable
                val updateField = target as SerialExecutor
                try {
                    // Same as kind 0, and used by SerialExecutor in mode 1: the finally block
                    // keeps the chain moving if the command throws.
                    onForegroundCommand.run()
                } finally {
                    updateField.scheduleNext()
                }
            }
            26 -> {
                val reporterX = target as DataWriter
                val events = payload as DataRecord
                val dataStore = reporterX.dataStore as FileDataStore
                val storedForegroundAt = dataStore.serializer as DataSerializer
                val retryFlag = dataStore.internalLogger as SdkLogger
                val dataPackage = SerializationUtils.serializeToBytes(storedForegroundAt, events, retryFlag)
                // A record that serializes to null is not written.
                if (dataPackage != null) {
                    synchronized(dataStore) {
                        val n = dataPackage.size
                        // Size check and file write happen under the data store's monitor. A
                        // payload larger than 524288 is logged with its size and not written:
                        // 600000 is rejected, and exactly 524288 is written.
                        if (n > 524288L) {
                            val level = LogLevel.ERROR
                            val targets = listOf(LogTarget.USER, LogTarget.TELEMETRY)
                            val message = OversizeMessage(n, 2, dataStore)
                            LogDefaults.logToTargets(dataStore.internalLogger as SdkLogger, level, targets, message, null, 56)
                        } else {
                            val localPersistenceStrategy = dataStore.fileOrchestrator as FileOrchestrator
                            val event = localPersistenceStrategy.getWritableFile(false)
                            // When the orchestrator offers no writable file, the data is not
                            // written.
                            if (event != null) {
                                val writer = dataStore.fileWriter as BatchFileWriter
                                writer.writeData(event, dataPackage, false)
                            }
                        }
                    }
                }
            }
            27 -> {
                val pending = target as Consumer<SessionState>
                val value = payload as SessionState
                // Forwards the session state to the consumer held in target.
                pending.accept(value)
            }
            28 -> {
                val viewGroup = target as DefaultInAppMessageViewWrapper
                val enterAnimation = payload as ViewGroup
                `DefaultInAppMessageViewWrapper$open$2`.b(viewGroup, enterAnimation)
            }
            else -> {
                val holder = target as y_2
                val datePickerData = holder.a
                val screenContext = datePickerData.getContext()
                val errorTemplate = screenContext.getString(MaterialStrings.mtrl_picker_invalid_format)
                val errorMessageFormat = screenContext.getString(MaterialStrings.mtrl_picker_invalid_format_use)
                val errorState = payload as String
                // Spaces in the pattern become no-break spaces so the pattern does not wrap at its
                // spaces.
                val useLine = String.format(errorMessageFormat, errorState.replace(' ', '\u00a0'))
                val exampleTemplate = screenContext.getString(MaterialStrings.mtrl_picker_invalid_format_example)
                // The example line formats the current time with the holder's formatter, using the
                // same no-break-space substitution.
                val nowMs = C_2.f().timeInMillis
                val formatter = holder.c
                val displayDate = Date(nowMs)
                val exampleLine = String.format(exampleTemplate, formatter.format(displayDate).replace(' ', '\u00a0'))
                // The error shows three lines: the invalid-format message, the usage line and the
                // example line.
                val errorText = "$errorTemplate\n$useLine\n$exampleLine"
                datePickerData.setError(errorText)
                holder.j.getError()
                holder.i.a()
            }
        }
    }
}
