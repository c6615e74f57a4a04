/*
 * Runs one of many small deferred tasks as a Runnable. The integer a picks the branch in run(),
 * and b is the single object that branch acts on, cast on entry to the type the branch needs. The
 * tasks cover process lifecycle events, pull-to-refresh resets, focus and soft keyboard, saving a
 * string queue to SharedPreferences, Compose hover and semantics checks, screen-view analytics,
 * side sheet settling, text input batching, emoji font loading and worker or job cancellation.
 * Branches 25 and 28 hand off to the private helpers a() and b(), and any a outside 0..28 cancels
 * b as a coroutine Job. Pairing an a with a b of the wrong type fails with ClassCastException at
 * that branch's cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.content.SharedPreferences
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.order.confirmation.ManageBookingFragment
import app.ui.callbacks.DispatchingCallback as BoundFunctionRef
import com.adyen.checkout.core.exception.CheckoutException
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.R.id as BrazeUiIds
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braze.ui.BrazeXamarinFormsFeedFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Job as CancellableJob
import destinations.Destination
import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader as FontMetadataLoader
import app.logging.Logger as ErrorReporter
import caldalio.CaldaLioFragment as ExplorationFragment
import com.google.android.material.internal.ViewUtils as MaterialViewUtils
import androidx.core.graphics.TypefaceCompatUtil as FontFileMapper
import app.ticketdetails.TicketDetailsGeneralInfoFragment as GeneralInfoFragment
import lazy.LazyValue
import adyen.AdyenIdealFragment as IdealPaymentFragment
import java.util.ArrayDeque
import androidx.emoji2.text.MetadataListReader as MetadataReader
import navigation.Navigator
import app.analytics3.ComponentHolder as PreferenceQueue
import app.payment7.TravellerBackAction as RedirectAction
import app.payment7.ScreenFragment as RedirectFragment
import resources.R.string as StringRes
import analytics.events.ScreenName as Screen
import analytics.events.TypedTrackingEvent as ScreenViewEvent
import app.brarobex.BraroBexFragment as SearchFilterFragment
import seatreservation2.VehicleFragment as SeatSelectionFragment
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat as SemanticsChangeChecker
import com.google.android.material.sidesheet.SideSheetBehavior.StateSettlingTracker
import app.stations.detail.StationsFragment as StopsFragment
import androidx.emoji2.text.MetadataRepo as EmojiMetadataRepo
import androidx.compose.ui.text.input.InputMethodManagerImpl
import androidx.compose.ui.text.input.TextInputServiceAndroid.TextInputCommand
import androidx.compose.ui.text.input.TextInputServiceAndroid as TextInputService
import app.brand.details.TripDetailsFragment
import app.realtime.trip.FilterController as TrackYourTripFragment
import androidx.core.graphics.TypefaceCompat as TypefaceFactory

/**
 * Both properties are set once in the constructor and run() only reads them, so an instance
 * performs the same task every time it runs.
 */
class U_2(@JvmField val a: Int, @JvmField val b: Any?) : Runnable {

    /**
     * Loads the emoji font for the loader in b and reports the outcome to its callback. Every
     * failure after the first check lands in the catch and is passed to onFailed, including a
     * non-zero result code.
     */
    private fun a() {
        val loader = b as FontMetadataLoader
        synchronized(loader.mLock) {
            // The check is made under the loader's lock because the callback field can be changed
            // from other threads. With no callback there is nobody to report to, so no work is
            // done.
            if (loader.mCallback == null) {
                // The developer can unregister the callback before the initialization is finished.
                return
            }
        }
        try {
            val fontInfo = loader.retrieveFontInfo()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.mLock) {}
            }
            // Any result code other than 0 becomes an exception, so the catch reports it instead
            // of building a typeface.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // The two Trace sections nest, and each finally closes its own section. This keeps
            // begin and end balanced even when typeface creation, mapping or metadata reading
            // throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.mContext
                val typeface = TypefaceFactory.createFromFontInfo(context, null, arrayOf(fontInfo), 0)
                // The font file is memory-mapped from the same uri as the typeface. The repository
                // needs both, so a null from either one aborts with an exception.
                val buffer = FontFileMapper.mmap(loader.mContext, null, fontInfo.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock because it may have been unregistered
            // while the font loaded; the ?. then skips delivery.
            synchronized(loader.mLock) {
                loader.mCallback?.onLoaded(metadataRepo)
            }
            // cleanUp follows delivery here, and in the catch it follows onFailed, so the loader
            // is cleaned up whichever way loading ends.
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.mLock) {
                loader.mCallback?.onFailed(e)
            }
            loader.cleanUp()
        }
    }

    private fun b() {
        // Sets up the delegate and runs it once its constraints are met. That setup is private to
        // WorkManager's ConstraintTrackingWorker; its startWork() runs it on the worker's background
        // executor and resolves the same future.
        (b as ConstraintTrackingWorker).startWork()
    }

    override fun run() {
        when (a) {
            0 -> {
                // Dispatches the delayed pause and stop events of the process lifecycle.
                val owner = b as ProcessLifecycleOwner
                val resumedCount = owner.resumedCounter
                val registry = owner.registry
                // ON_PAUSE must come first because it sets pauseSent, which the ON_STOP check
                // needs. Example: resumedCounter=0 and startedCounter=0 dispatch both events in
                // one run; resumedCounter=0 and startedCounter=1 dispatch only pause.
                if (resumedCount == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    // stopSent is set only after ON_STOP has been dispatched.
                    owner.stopSent = true
                }
            }
            // The feed's delayed refresh end: its swipe layout (private to Braze) is the one in its view.
            1 -> (b as BrazeFeedFragment).view?.findViewById<SwipeRefreshLayout>(BrazeUiIds.braze_feed_swipe_container)?.isRefreshing = false
            // This is the same refresh reset as branch 1, for the other feed fragment type. The ?.
            // chain makes it do nothing when the fragment has no view or the layout is missing.
            2 -> (b as BrazeXamarinFormsFeedFragment).view?.findViewById<SwipeRefreshLayout>(BrazeUiIds.braze_feed_swipe_container)?.isRefreshing = false
            3 -> (b as WebView).requestFocus()
            4 -> {
                // Focus is requested at once. Showing the keyboard is posted to the view's queue,
                // so it runs on a later pass after this focus request.
                val view: View = b as EditText
                view.requestFocus()
                view.post { MaterialViewUtils.showKeyboard(view, true) }
            }
            5 -> {
                val queue = b as PreferenceQueue
                // The deque itself is the lock, so code that also synchronizes on it cannot change
                // it while it is written out.
                synchronized(queue.queue as ArrayDeque<*>) {
                    val editor = (queue.config as SharedPreferences).edit()
                    val queueName = queue.label as String
                    val builder = StringBuilder()
                    @Suppress("UNCHECKED_CAST")
                    for (item in queue.queue as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(queue.cache as String)
                    }
                    // commit writes synchronously while the lock is still held, so the stored
                    // string matches the deque as it was iterated.
                    editor.putString(queueName, builder.toString()).commit()
                }
            }
            6 -> {
                val request = b as com.google.firebase.messaging.L_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.action + " finishing."
                )
                request.b.d(null)
            }
            7 -> {
                val view = b as AndroidComposeView
                // The flag is cleared before the stored event is sent again. That event must be
                // the hover-exit event the exception names, and a null stored event throws at the
                // !!.
                view.hoverExitReceived = false
                val event = view.previousMotionEvent!!
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.sendMotionEvent(event)
            }
            8 -> {
                val checker = b as SemanticsChangeChecker
                // Layout is forced before the semantics check so the check runs on a measured and
                // laid-out view. The checkingForSemanticsChanges flag is cleared only after both
                // steps.
                Trace.beginSection("measureAndLayout")
                try {
                    checker.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    checker.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                checker.checkingForSemanticsChanges = false
            }
            9 -> {
                // Records a screen-view event for this fragment's screen. Branches 10, 15, 20, 23,
                // 24, 26 and 27 do the same for their own fragments and screens.
                val analytics = (b as ExplorationFragment).analytics
                analytics.track(ScreenViewEvent(Screen.EXPLORATION_SCREEN))
            }
            10 -> (b as TrackYourTripFragment).flixAnalytics.track(ScreenViewEvent(Screen.TRACK_YOUR_TRIP_SCREEN))
            11 -> {
                // The worker's job is cancelled once its future is.
                val worker = b as CoroutineWorker
                if (worker.future.isCancelled) {
                    worker.job.cancel(null)
                }
            }
            12 -> {
                val tracker = b as SideSheetBehavior<*>.StateSettlingTracker
                // The posted flag is cleared at the start of the run, before settling is continued
                // or finished below.
                tracker.isContinueSettlingRunnablePosted = false
                // The tracker is an inner class; its outer behavior is only reachable through the synthetic field.
                val behavior = tracker.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(tracker) as SideSheetBehavior<*>
                val dragHelper = behavior.viewDragHelper
                // While the drag helper still has settling left, continueSettlingToState carries
                // on toward the same target. Once settling is done, or when there is no helper,
                // the target state is applied only if the behavior's state is still 2.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(tracker.targetState)
                }
            }
            13 -> {
                val fragment = b as SeatSelectionFragment
                val binding = fragment.binding
                val vehicleUiModel = fragment.vehicleUiModel
                // Both callbacks are bound to this fragment's selectSeat and deselectSeat, which
                // by their (I)Z signatures take an Int and return a Boolean.
                val selectSeat = BoundFunctionRef(1, fragment, SeatSelectionFragment::class.java, "selectSeat", "selectSeat(I)Z", 0, 12)
                val deselectSeat = BoundFunctionRef(1, fragment, SeatSelectionFragment::class.java, "deselectSeat", "deselectSeat(I)Z", 0, 13)
                binding.vehicleView.bind(vehicleUiModel, selectSeat, deselectSeat)
            }
            14 -> {
                val fragment = b as RedirectFragment
                // Runs only while a redirect is pending and clears the flag at the end, so a later
                // run does nothing. The viewModel!! requires the binding to hold a view model.
                if (fragment.isRedirectPending) {
                    val binding = fragment.binding
                    val viewModel = binding.viewModel!!
                    val exception: Throwable = CheckoutException("Redirect challenge is dismissed", null)
                    // The user sees the generic payment error from resources. The exception itself
                    // is only reported, wrapped in a RuntimeException, and its message goes to
                    // failed-payment tracking.
                    viewModel.showError(viewModel.stringFromResId.getStringResource(StringRes.payment_unkown_error_message))
                    viewModel.isLoading.set(false)
                    viewModel.closeAction = RedirectAction.GO_BACK
                    ErrorReporter.report(RuntimeException(exception))
                    val paymentMethod = viewModel.paymentMethod
                    val message = exception.message
                    // Falls back to an empty string when the message is null. The
                    // CheckoutException above is built with a message, so that message is what
                    // gets tracked.
                    val errorMessage = message ?: ""
                    viewModel.trackFailedPayment.track(paymentMethod, errorMessage)
                    fragment.isRedirectPending = false
                }
            }
            15 -> {
                val analytics = (b as SearchFilterFragment).analytics
                analytics.track(ScreenViewEvent(Screen.SEARCH_FILTER_SCREEN))
            }
            16 -> (b as com.google.android.material.textfield.ClearTextEndIconDelegate).animateIcon(true)
            17 -> {
                val dropdown = b as com.google.android.material.textfield.DropdownMenuEndIconDelegate
                // The popup state is read once and used both for setEndIconChecked and as the
                // stored isEndIconChecked.
                val popupShowing = dropdown.autoCompleteTextView!!.isPopupShowing
                dropdown.setEndIconChecked(popupShowing)
                dropdown.isEndIconChecked = popupShowing
            }
            18 -> (b as TextInputLayout).endLayout.requestLayout()
            19 -> {
                val navigator = b as Navigator
                navigator.navigate(Destination.EXPLORATION_MAP)
            }
            20 -> {
                val analytics = (b as GeneralInfoFragment).analytics
                analytics.track(ScreenViewEvent(Screen.GENERAL_INFO_SCREEN))
            }
            21 -> RippleHostView.a(b as RippleHostView)
            22 -> {
                // Collapses the queued text input commands into a single restart and keyboard visibility change.
                val service = b as TextInputService
                service.frameCallback = null
                // Null means no command set the value, and the last relevant command wins.
                // StartInput then HideKeyboard gives start true and show false. StopInput then
                // ShowKeyboard leaves both false, because a show or hide after a stop is ignored.
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val commands = service.textInputCommandQueue
                val size = commands.size
                // The do-while reads the backing content array directly up to size, so the size
                // check keeps it from running on an empty queue.
                if (size > 0) {
                    val content = commands.content
                    var i = 0
                    do {
                        val command = content[i] as TextInputCommand
                        when (command) {
                            TextInputCommand.StartInput -> {
                                startInput = true
                                showKeyboard = true
                            }
                            TextInputCommand.StopInput -> {
                                startInput = false
                                showKeyboard = false
                            }
                            TextInputCommand.ShowKeyboard, TextInputCommand.HideKeyboard -> {
                                if (startInput != false) {
                                    showKeyboard = command == TextInputCommand.ShowKeyboard
                                }
                            }
                            else -> {}
                        }
                        i++
                    } while (i < size)
                }
                // The queue is emptied whatever it held, so each command is applied once.
                commands.clear()
                val restartInput = startInput == true
                val inputMethodManager = service.inputMethodManager as InputMethodManagerImpl
                // On a start, input restarts before the keyboard is shown or hidden. An empty
                // queue leaves both values null and changes neither the input method nor the
                // keyboard.
                if (restartInput) {
                    inputMethodManager.imm.restartInput(inputMethodManager.view)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        inputMethodManager.softwareKeyboardControllerCompat.show()
                    } else {
                        inputMethodManager.softwareKeyboardControllerCompat.hide()
                    }
                }
                // On a stop, input restarts only after the keyboard has been hidden above.
                if (startInput == false) {
                    inputMethodManager.imm.restartInput(inputMethodManager.view)
                }
            }
            23 -> {
                val analytics = (b as ManageBookingFragment).analytics
                analytics.track(ScreenViewEvent(Screen.MANAGE_MY_BOOKING_SCREEN))
            }
            24 -> {
                val analytics = (b as StopsFragment).tracker
                analytics.track(ScreenViewEvent(Screen.STOPS_SCREEN))
            }
            25 -> a()
            26 -> {
                val analytics = (b as TripDetailsFragment).analytics
                analytics.track(ScreenViewEvent(Screen.MY_TRIP_DETAILS_SCREEN))
            }
            27 -> {
                val analytics = (b as IdealPaymentFragment).tracker
                analytics.track(ScreenViewEvent(Screen.ADYEN_IDEAL_SCREEN))
            }
            28 -> b()
            else -> (b as CancellableJob).cancel(null)
        }
    }
}
