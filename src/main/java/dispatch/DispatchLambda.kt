/*
 * Packs many unrelated one-argument callbacks into one function object. The switchId given to the
 * constructor picks the branch in invoke, capture1 and capture2 hold the values that branch works
 * on, and the argument of invoke (named error) is its runtime input. Each branch casts the
 * captures to the types it expects, so an instance only works when its switchId matches what it
 * captured. Several branches return another DeferredAction or a SessionRegistry instead of Unit,
 * which chains one step to the next. The two longest branches are split into private helpers.
 */
package dispatch

import actions.ActionRequest
import actions.ActionResultRequest
import adapters.PluginAdapter
import android.content.Context
import android.os.CancellationSignal
import android.view.Choreographer
import android.view.InputDevice
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.BridgeHolder
import callbacks.CallbackRunner
import com.google.android.gms.internal.measurement.TrackerSubject
import com.google.firebase.messaging.GdprContext
import com.usercentrics.sdk.services.tcf.interfaces.IdAndName
import com.usercentrics.sdk.v2.consent.data.SaveConsentsData
import com.usercentrics.tcf.core.model.gvl.RetentionPeriod
import component.ComponentHandler
import consent.ConsentTexts
import consent.service.ConsentSaver
import consents.SendLambda
import app.dispatch.DeferredAction
import events.TrackedEvent
import focus.FocusMover
import geometry.OffsetValue
import gestures.DragConfig
import gestures.DragState
import gestures.DragUpdate
import handler.ActionHandler
import input.KeyEventWrapper
import input.KeyTypes
import interaction.InteractionEmitter
import keys.IntMatch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import labels.ErrorCallback
import labels.MenuLabel
import labels.ResultCallback
import layout.PlaceableItem
import layout.PlacementHost
import menu.MenuScope
import menu.MenuState
import app.observer.ObserverRegistry
import observers.EventChannelImpl
import observers.ResultChannelImpl
import observers.ResultEvent
import observers.TripBindingBase
import platform.AndroidClipboardAccess
import platform.CacheCallbacks
import platform.CacheTrimCallbacks
import platform.DispatchTask
import platform.FrameCallbackTask
import platform.HostView
import platform.KeyboardControllerImpl
import platform.SessionRegistry
import platform.UiDispatcher
import platform.UiFrameClock
import plugins.PluginConfiguration
import plugins.PluginHooks
import pluginstate.PluginStateMachine
import pointer.PointerChange
import redirect.ActionDelegate
import registry.ItemRegistry
import result.ResultDelegate
import runtime.MutableStateHolder
import runtime.SnapshotState
import scopes.SheetScope
import matrix.MicroMatrixFragment
import matrix.ScrollAfterDelay
import selection.RemainingCapacity
import selection.SelectionManager
import semantics.AccessibilityActionValue
import semantics.SemanticsActionKeys
import semantics.SemanticsHelpers
import semantics.SemanticsReceiver
import session.TrackerSession
import sessions.SessionFactory
import sheet.BottomSheetHost
import sheet.SheetAction
import sheet.SheetStateHolder
import sheet.SheetValue
import statemachines.ContextStateMachine
import app.dispatch8.SwitchDelegate
import switching.SwitchCallback
import systeminfo.ServiceStatus
import text.Pair2Helper
import textfield.EditorState
import textfield.HandleMode
import textfield.LayoutResultHolder
import textfield.TextAction
import textfield.TextFieldHelpers
import textinput.TrackedSession
import threading.MainThreadDispatcher
import tracking.EventEntity
import tracking.InstallEvent
import app.di2.ServiceProvider
import tracking.Tracker
import java.io.File
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * Arity 1 is passed to Lambda because invoke takes one argument; the captures are untyped, so a
 * capture of the wrong type for the chosen switchId fails with a ClassCastException at the cast
 * inside that branch.
 */
class DispatchLambda(
    @JvmField val switchId: Int,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Removes a pending frame callback while holding dispatcher.lock, so the list is not edited
     * outside that lock; the argument is not used.
     */
    private fun removeFrameCallback(error: Any?): Any {
        val dispatcher = capture1 as UiDispatcher
        val callback = capture2 as FrameCallbackTask
        synchronized(dispatcher.lock) {
            dispatcher.pendingFrameCallbacks.remove(callback)
        }
        return Unit
    }

    /**
     * Copies the configuration from the ServiceProvider in capture2 onto the Tracker passed in,
     * after setting its subject from capture1. Most fields are written only while builderFinished
     * is false, so they keep their values once the build has finished. The platform, the session,
     * the GDPR context, the context state machines and the plugins are applied whatever the flag
     * says, and user anonymisation can still change after the build.
     */
    private fun updateTrackerState(error: Any?): Any {
        val tracker = error as Tracker
        val provider = capture2 as ServiceProvider
        tracker.subject = capture1 as TrackerSubject
        val versionSuffix = provider.trackerConfiguration().trackerVersionSuffix()
        if (!tracker.builderFinished) {
            tracker.trackerVersionSuffix = versionSuffix
        }
        val base64 = provider.trackerConfiguration().base64Encoding()
        if (!tracker.builderFinished) {
            tracker.base64Encoded = base64
        }
        val platform = provider.trackerConfiguration().devicePlatform()
        tracker.platform = platform
        val logLevel = provider.trackerConfiguration().logLevel()
        if (!tracker.builderFinished) {
            tracker.logLevel = logLevel
        }
        provider.trackerConfiguration().loggerDelegate()
        val sessionContext = provider.trackerConfiguration().sessionContext()
        // Session switching runs under the tracker's monitor. Turning sessionContext off while a
        // session exists pauses session checking and drops the session. Turning it on with no
        // session creates one. If the session already matches the flag, nothing changes.
        synchronized(tracker) {
            tracker.sessionContext = sessionContext
            val session = tracker.session
            if (session != null && !sessionContext) {
                tracker.pauseSessionChecking()
                tracker.session = null
            } else if (session == null && sessionContext) {
                // For example, a tracker callback array with 2 entries is not merged in; it is
                // replaced entirely by these four nulls.
                val defaultCallbacks = arrayOf<Runnable?>(null, null, null, null)
                val callbacks = tracker.sessionCallbacks
                // Use the tracker's callbacks only when all four are provided
                val sessionCallbacks = if (callbacks.size == 4) callbacks else defaultCallbacks
                tracker.session = TrackerSession.getInstance(
                    tracker.context,
                    tracker.foregroundTimeout,
                    tracker.backgroundTimeout,
                    tracker.timeUnit,
                    sessionCallbacks
                )
            }
        }
        val applicationContext = provider.trackerConfiguration().applicationContext()
        if (!tracker.builderFinished) {
            tracker.applicationContext = applicationContext
        }
        val platformContext = provider.trackerConfiguration().platformContext()
        if (!tracker.builderFinished) {
            tracker.platformContext = platformContext
        }
        val geoLocationContext = provider.trackerConfiguration().geoLocationContext()
        if (!tracker.builderFinished) {
            tracker.geoLocationContext = geoLocationContext
        }
        // Each of the three context flags either adds a ContextStateMachine or removes a state
        // machine by name, so, unlike the guarded fields, these toggles still take effect after
        // the build.
        if (provider.trackerConfiguration().deepLinkContext()) {
            tracker.addOrReplaceStateMachine(ContextStateMachine(2))
        } else {
            tracker.stateManager.removeStateMachine("DeepLinkContext")
        }
        if (provider.trackerConfiguration().screenContext()) {
            tracker.addOrReplaceStateMachine(ContextStateMachine(0))
        } else {
            tracker.stateManager.removeStateMachine("ScreenContext")
        }
        val screenViewAutotracking = provider.trackerConfiguration().screenViewAutotracking()
        if (!tracker.builderFinished) {
            tracker.screenViewAutotracking = screenViewAutotracking
        }
        if (provider.trackerConfiguration().screenEngagementAutotracking()) {
            tracker.addOrReplaceStateMachine(ContextStateMachine(1))
        } else {
            tracker.stateManager.removeStateMachine("ScreenSummaryContext")
        }
        val lifecycleAutotracking = provider.trackerConfiguration().lifecycleAutotracking()
        if (!tracker.builderFinished) {
            tracker.lifecycleAutotracking = lifecycleAutotracking
        }
        val installAutotracking = provider.trackerConfiguration().installAutotracking()
        if (!tracker.builderFinished) {
            tracker.installAutotracking = installAutotracking
        }
        val exceptionAutotracking = provider.trackerConfiguration().exceptionAutotracking()
        if (!tracker.builderFinished) {
            tracker.exceptionAutotracking = exceptionAutotracking
        }
        val diagnosticAutotracking = provider.trackerConfiguration().diagnosticAutotracking()
        if (!tracker.builderFinished) {
            tracker.diagnosticAutotracking = diagnosticAutotracking
        }
        // If the build has finished and the new value differs, the value is stored and any live
        // session is flagged to need a new session; an unchanged value leaves the session alone.
        val anonymisation = provider.trackerConfiguration().userAnonymisation()
        val finished = tracker.builderFinished
        if (!finished) {
            tracker.userAnonymisation = anonymisation
        } else if (tracker.userAnonymisation != anonymisation && finished) {
            tracker.userAnonymisation = anonymisation
            val session = tracker.session
            if (session != null) {
                session.needsNewSession.set(true)
            }
        }
        val versionSuffixAgain = provider.trackerConfiguration().trackerVersionSuffix()
        if (!tracker.builderFinished) {
            tracker.trackerVersionSuffix = versionSuffixAgain
        }
        val gdprConfiguration = provider.gdprConfiguration
        val gdpr = gdprConfiguration.gdpr
        // The GDPR context is replaced only when a gdpr configuration is present; when there is
        // none, any earlier context stays in place.
        if (gdpr != null) {
            tracker.gdprContext = GdprContext(
                gdpr.basis(),
                gdpr.documentId(),
                gdpr.documentVersion(),
                gdpr.documentDescription()
            )
        }
        // Both session timeouts are passed through convert with TimeUnit.SECONDS before they are
        // stored, and they are written only before the build finishes.
        val backgroundTimeout = provider.sessionConfiguration().backgroundTimeout()
        val unit = TimeUnit.SECONDS
        val background = backgroundTimeout.convert(unit)
        if (!tracker.builderFinished) {
            tracker.backgroundTimeout = background
        }
        val foreground = provider.sessionConfiguration().foregroundTimeout().convert(unit)
        if (!tracker.builderFinished) {
            tracker.foregroundTimeout = foreground
        }
        // Wraps each plugin configuration in a PluginStateMachine under its identifier, whatever
        // builderFinished says; the cast requires provider.plugins to be an ArrayList.
        for (plugin in provider.plugins as ArrayList<PluginConfiguration>) {
            val adapter = PluginAdapter(PluginHooks(plugin.hooks))
            tracker.addOrReplaceStateMachine(PluginStateMachine(plugin.identifier, adapter))
        }
        return Unit
    }

    /**
     * Branches 2 through 9, 18 and 27 never read the argument and use only their captures.
     * Branches return Unit except 3, 4, 5 and 18 (a DeferredAction), 6 (a SessionRegistry), 13 and
     * 20 (a String), and 15 and 17 (a Boolean or the result of a focus move).
     */
    override fun invoke(error: Any?): Any? {
        when (switchId) {
            // Emits the incoming binding together with the captured ActionRequest on the
            // delegate's event channel; branches 14 and 22 do the same for an ActionHandler and a
            // ComponentHandler.
            0 -> {
                val binding = error as TripBindingBase
                val channel = (capture1 as ActionDelegate).eventChannel
                (channel as EventChannelImpl).emit(binding, capture2 as ActionRequest)
                return Unit
            }
            1 -> {
                // Writes the captured text to the given file in the captured charset, replacing
                // any content the file already had.
                val file = error as File
                file.writeText(capture1 as String, capture2 as Charset)
                return Unit
            }
            // Cancels both the platform CancellationSignal and the coroutine Job, giving the job
            // no cancellation cause.
            2 -> {
                (capture1 as CancellationSignal).cancel()
                (capture2 as Job).cancel(null)
                return Unit
            }
            // Removes the captured item from the registry's items, then returns a new
            // DeferredAction built with 4 and the same registry and item.
            3 -> {
                val registry = capture1 as ItemRegistry
                val items = registry.items
                val item = capture2
                items.remove(item)
                return DeferredAction(4, registry, item)
            }
            // Registers the cache callbacks on the application context, not on the captured
            // context itself, and returns a DeferredAction built with 5 and the same pair; branch
            // 5 follows the same pattern for the trim callbacks and builds its DeferredAction with
            // 6.
            4 -> {
                val app = capture1 as Context
                val callbacks = capture2 as CacheCallbacks
                app.applicationContext.registerComponentCallbacks(callbacks)
                return DeferredAction(5, app, callbacks)
            }
            5 -> {
                val app = capture1 as Context
                val callbacks = capture2 as CacheTrimCallbacks
                app.applicationContext.registerComponentCallbacks(callbacks)
                return DeferredAction(6, app, callbacks)
            }
            // Builds a SessionRegistry from the captured factory and a SwitchCallback over the
            // host view, and returns it instead of storing it.
            6 -> {
                val hostView = capture2 as HostView
                val callback = SwitchCallback(29, hostView)
                return SessionRegistry(capture1 as SessionFactory, callback)
            }
            // Disposes the registry under its lock: it marks the registry disposed, releases each
            // still-reachable session's pending value and clears that value, then empties the
            // list. Sessions whose weak reference has been cleared are skipped, and the n > 0
            // check keeps the do-while from reading index 0 of an empty list. Input is stopped on
            // the host view only after the lock is released.
            7 -> {
                val t = capture1 as SessionRegistry
                synchronized(t.lock) {
                    t.disposed = true
                    val sessions = t.sessions
                    var i = 0
                    val n = sessions.size
                    if (n > 0) {
                        val content = sessions.content
                        do {
                            val trackedSession = (content[i] as WeakReference<*>).get() as TrackedSession?
                            if (trackedSession != null) {
                                val value = trackedSession.pending
                                if (value != null) {
                                    trackedSession.release(value)
                                    trackedSession.pending = null
                                }
                            }
                            i++
                        } while (i < n)
                    }
                    t.sessions.clear()
                }
                (capture2 as HostView).inputService.delegate.stopInput()
                return Unit
            }
            8 -> {
                return removeFrameCallback(error)
            }
            // Unlike branch 8, this removes the callback from the frame clock's Choreographer
            // itself, not from a dispatcher list.
            9 -> {
                ((capture1 as UiFrameClock).choreographer as Choreographer)
                    .removeFrameCallback(capture2 as FrameCallbackTask)
                return Unit
            }
            // Emits the result event with the captured ActionResultRequest on the result
            // delegate's channel.
            10 -> {
                val event = error as ResultEvent
                val channel = (capture1 as ResultDelegate).resultChannel
                (channel as ResultChannelImpl).emit(event, capture2 as ActionResultRequest)
                return Unit
            }
            // A null entity is allowed: the install event is then posted without it. After
            // posting, the branch writes installed_before = YES to the default shared preferences
            // with apply, which saves in the background.
            11 -> {
                val entity = error as EventEntity?
                val cb: TrackedEvent = capture1 as InstallEvent
                if (entity != null) {
                    cb.entities().add(entity)
                }
                val eventMap = HashMap<String, Any>()
                eventMap.put("event", cb)
                ObserverRegistry.postNotification("SnowplowInstallTracking", eventMap)
                val app = capture2 as Context
                val editor = PreferenceManager.getDefaultSharedPreferences(app).edit()
                editor?.putString("installed_before", "YES")
                editor?.apply()
                return Unit
            }
            12 -> {
                return updateTrackerState(error)
            }
            // Builds one bullet line per IdAndName, trimming the name. For example, name " Foo "
            // with period 30 for its id gives "• Foo (" + retention label + ": 30)". If the map is
            // null or has no entry for that id, the line is just "• Foo".
            13 -> {
                val idAndName = error as IdAndName
                val retentionMap = capture1 as RetentionPeriod?
                val durationDays = retentionMap?.idAndPeriod?.get(idAndName.id)
                val name = idAndName.name
                return if (durationDays != null) {
                    "• " + name.trim() + " (" + (capture2 as ConsentTexts).labels().retentionLabel + ": " + durationDays + ")"
                } else {
                    "• " + name.trim()
                }
            }
            14 -> {
                val binding = error as TripBindingBase
                val channel = (capture1 as ActionHandler).eventChannel
                (channel as EventChannelImpl).emit(binding, capture2 as ActionRequest)
                return Unit
            }
            // Returns true only when the editor is in Selection handle mode, the key code is 4 and
            // the key type matches 1; in that case the selection is dropped through deselect
            // first. Every other event returns false.
            15 -> {
                val event = (error as KeyEventWrapper).nativeEvent
                return if ((capture1 as EditorState).handleMode() == HandleMode.Selection &&
                    event.keyCode == 4 && IntMatch.matches(KeyTypes.typeOf(event), 1)
                ) {
                    (capture2 as SelectionManager).deselect(null)
                    true
                } else {
                    false
                }
            }
            // Places each resolved placeable at the packed offset its function returns, or at 0
            // when the pair carries no function; if resolvePlaceables returns null, nothing is
            // placed.
            16 -> {
                val scope = error as PlacementHost
                val supplier = (capture2 as LayoutResultHolder).provider
                val mapped = TextFieldHelpers.resolvePlaceables(capture1 as List<*>, supplier)
                if (mapped != null) {
                    var i = 0
                    val size = mapped.size
                    while (i < size) {
                        val entry = mapped[i] as Pair<*, *>
                        val binding = entry.first as PlaceableItem
                        val fn = entry.second as (() -> Any?)?
                        PlacementHost.placeAt(scope, binding, if (fn != null) (fn.invoke() as OffsetValue).packed else 0L)
                        i++
                    }
                }
                return Unit
            }
            // The event is handled only when it comes from a physical, non-virtual device that
            // supports the D-pad source, its key type matches 2 and its source is not the keyboard
            // source; every other event returns false.
            17 -> {
                val event = (error as KeyEventWrapper).nativeEvent
                val device = event.device
                if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) &&
                    !device.isVirtual &&
                    IntMatch.matches(KeyTypes.typeOf(event), 2) &&
                    event.source != InputDevice.SOURCE_KEYBOARD) {
                    val cb = capture1 as FocusMover
                    return when {
                        TextFieldHelpers.isKeyCode(19, event) -> cb.moveFocus(5)  // UP
                        TextFieldHelpers.isKeyCode(20, event) -> cb.moveFocus(6)  // DOWN
                        TextFieldHelpers.isKeyCode(21, event) -> cb.moveFocus(3)  // LEFT
                        TextFieldHelpers.isKeyCode(22, event) -> cb.moveFocus(4)  // RIGHT
                        TextFieldHelpers.isKeyCode(23, event) -> {  // CENTER
                            // The center key shows the keyboard when a controller exists and
                            // returns true even when there is none.
                            val keyboard = (capture2 as EditorState).keyboardController
                            if (keyboard != null) {
                                (keyboard as KeyboardControllerImpl).show()
                            }
                            true
                        }
                        else -> false
                    }
                }
                return false
            }
            // Performs no action itself; it only returns a DeferredAction built with 7, the state
            // holder and the interaction source.
            18 -> {
                val holder = capture1 as MutableStateHolder
                val source = capture2 as InteractionEmitter
                return DeferredAction(7, holder, source)
            }
            // Places two optional lists in order. The first uses the fixed offsets stored in its
            // pairs. The second uses the offset each pair's function computes, or 0 when the pair
            // has none. A null list is skipped.
            19 -> {
                val scope = error as PlacementHost
                val items1 = capture1 as ArrayList<*>?
                if (items1 != null) {
                    var i = 0
                    val len = items1.size
                    while (i < len) {
                        val entry = items1[i] as Pair<*, *>
                        PlacementHost.placeAt(scope, entry.first as PlaceableItem, (entry.second as OffsetValue).packed)
                        i++
                    }
                }
                val items2 = capture2 as ArrayList<*>?
                if (items2 != null) {
                    var j = 0
                    val len = items2.size
                    while (j < len) {
                        val entry = items2[j] as Pair<*, *>
                        val binding = entry.first as PlaceableItem
                        val fn = entry.second as (() -> Any?)?
                        PlacementHost.placeAt(scope, binding, if (fn != null) (fn.invoke() as OffsetValue).packed else 0L)
                        j++
                    }
                }
                return Unit
            }
            // Maps every match to an empty string while recording positions. capture1 keeps the
            // start of the first match, since it is set only while it is still -1. capture2 ends
            // up as the end-exclusive index of the last match. For example, matches at 2..4 and
            // 7..8 leave capture1 = 2 and capture2 = 9.
            20 -> {
                val match = error as MatchResult
                val cap = capture1 as IntRef
                if (cap.element == -1) {
                    cap.element = match.range.first
                }
                (capture2 as IntRef).element = match.range.last + 1
                return ""
            }
            // Logs the failed consent save with its throwable, then dispatches a new SendLambda
            // over the same saver and data.
            21 -> {
                val throwable = error as Throwable
                val saver = capture1 as ConsentSaver
                saver.logger.error("Failed while trying to save consents", throwable)
                val data = capture2 as SaveConsentsData
                saver.dispatcher.dispatch(SendLambda(saver, data, null))
                return Unit
            }
            22 -> {
                val binding = error as TripBindingBase
                val channel = (capture1 as ComponentHandler).eventChannel
                (channel as EventChannelImpl).emit(binding, capture2 as ActionRequest)
                return Unit
            }
            // Launches a delayed scroll to the target position on the fragment's view lifecycle
            // scope. It returns early when the fragment has no context and skips the scroll while
            // touch exploration is on; a missing accessibility service counts as off.
            23 -> {
                val targetPosition = (error as Number).toInt()
                val fragment = capture1 as MicroMatrixFragment
                val ctx = fragment.context ?: return Unit
                val mgr = ctx.getSystemService("accessibility") as? AccessibilityManager
                if (!(mgr?.isTouchExplorationEnabled ?: false)) {
                    val scope = fragment.viewLifecycleOwner.lifecycleScope
                    scope.launch(
                        block = ScrollAfterDelay(ctx, targetPosition, capture2 as LinearLayoutManager, null)
                    )
                }
                return Unit
            }
            // Updates the selection at the pointer position only when the manager is enabled, the
            // text is non-empty and the editor state has a layout result; the pointer change is
            // consumed only in that case.
            24 -> {
                val change = error as PointerChange
                val position = change.position
                val bridge = capture2 as SwitchDelegate
                val binding = capture1 as BridgeHolder
                val self = binding.manager as SelectionManager
                var result = false
                if (self.isEnabled() && self.currentValue().annotated.text.length != 0) {
                    val state = self.editorState
                    if (state != null && state.layoutResult() != null) {
                        binding.updateSelection(self.currentValue(), position, false, bridge)
                        result = true
                    }
                }
                if (result) {
                    change.consume()
                }
                return Unit
            }
            25 -> {
                val menu = error as MenuScope
                val cb = capture1 as SelectionManager
                val noSelection = Pair2Helper.isCollapsed(cb.currentValue().selection)
                val editable = cb.editableState
                val flag = !noSelection && (editable.value as Boolean)
                val menuState = capture2 as MenuState
                MenuScope.addItem(menu, MenuLabel(12, TextAction.Cut), flag, RemainingCapacity(menuState, cb, 0))
                MenuScope.addItem(menu, MenuLabel(12, TextAction.Copy), !noSelection, RemainingCapacity(menuState, cb, 1))
                val flag2 = (editable.value as Boolean) && (cb.clipboard?.let { cm ->
                    val desc = (cm as AndroidClipboardAccess).clipboardManager.primaryClipDescription
                    desc?.hasMimeType("text/*") ?: false
                } ?: false)
                MenuScope.addItem(menu, MenuLabel(12, TextAction.Paste), flag2, RemainingCapacity(menuState, cb, 2))
                val flag3 = Pair2Helper.length(cb.currentValue().selection) != cb.currentValue().annotated.text.length
                MenuScope.addItem(menu, MenuLabel(12, TextAction.SelectAll), flag3, RemainingCapacity(menuState, cb, 3))
                return Unit
            }
            // Does not call the captured callback here; it posts a ServiceStatus task carrying the
            // list to the main-thread dispatcher. Branch 27 does the same for the error callback
            // with a DispatchTask and ignores its argument.
            26 -> {
                val items = error as List<*>
                val dispatcher: MainThreadDispatcher = (capture1 as CallbackRunner).dispatcher
                dispatcher.post(ServiceStatus(6, capture2 as ResultCallback, items))
                return Unit
            }
            27 -> {
                val dispatcher: MainThreadDispatcher = (capture1 as CallbackRunner).dispatcher
                dispatcher.post(DispatchTask(26, capture2 as ErrorCallback))
                return Unit
            }
            // Adds accessibility actions only while the sheet is not hidden. A dismiss action is
            // always added. Expand is added when the sheet is half expanded; collapse is added
            // when it is in any other state and a half-expanded anchor exists.
            28 -> {
                val receiver = error as SemanticsReceiver
                val host = capture1 as BottomSheetHost
                val sheetState = host.sheetState
                if ((sheetState.currentValueState as SnapshotState).value != SheetValue.Hidden) {
                    val scope = capture2 as SheetScope
                    SemanticsHelpers.dismiss(receiver, SheetAction(host, scope, 1))
                    val value = (sheetState.currentValueState as SnapshotState).value
                    val halfExpanded = SheetValue.HalfExpanded
                    if (value == halfExpanded) {
                        receiver.set(SemanticsActionKeys.expand, AccessibilityActionValue(null, SheetAction(host, scope, 2)))
                    } else if ((sheetState.anchors().positions as Map<*, *>).containsKey(halfExpanded)) {
                        receiver.set(SemanticsActionKeys.collapse, AccessibilityActionValue(null, SheetAction(host, scope, 3)))
                    }
                }
                return Unit
            }
            else -> {
                val update = error as DragUpdate
                val config = capture2 as DragConfig
                val dragState = DragState(config, update)
                (capture1 as SheetStateHolder).current.value = dragState
                return Unit
            }
        }
    }
}
