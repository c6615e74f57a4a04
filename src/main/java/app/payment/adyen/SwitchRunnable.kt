/*
 * Runs one of many unrelated deferred actions, chosen by caseId, on a target that each case casts
 * to the type it expects. A caseId paired with the wrong target therefore throws
 * ClassCastException. Several cases track a screen view for a fragment. Others load crash data
 * files, compare semantics trees and report text changes, close streams, persist changed metadata,
 * emit a config, or recreate an activity. Any caseId outside 0 to 28 is treated as an Activity to
 * recreate.
 */
package app.payment.adyen

import B7.CrashDataLoader
import B7.CrashDataReadErrorMessage
import Bm.IndexedTask
import usermetadata.KeysMapHolder
import app.search.results.SearchResultsFragment
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import Ee.ConsentScreenNavigator
import app.orderflow.FinishPaymentFragment
import G0.SemanticsChangeTracker
import app.payment.payu.PayUPaymentWebViewFragment
import H8.TaskHost
import I6.LogLevel
import I6.LogTarget
import I8.TaskQueue
import app.adapters.PassengerFragment
import app.checkout2.InvoiceFragment
import app.city.CityPickerFragment
import N7.TriggerEvent
import P5.PendingAction
import app.map.KeyValueMap as KeyValueStore
import metadatakeys.MetadataStore as MetadataPersister
import R6.StateRefresher
import R7.b_2 as EventReceiver
import app.injection.SearchResultsInjector as SessionMetadataWriter
import Tp.AdyenRedirectFragment
import Wb.EventEmitter
import app.luggage.EditLuggageFragment
import app.lannerio.LegalNoticeFragment
import android.app.Activity
import android.os.Build
import androidx.activity.m_2
import androidx.activity.FullyDrawnReporter as q_2
import androidx.core.app.i_2
import androidx.core.app.j_2
import com.airbnb.lottie.utils.Utils as StreamUtils
import com.adyen.checkout.core.exception.CheckoutException
import com.google.android.material.carousel.CarouselLayoutManager
import com.usercentrics.sdk.ui.components.UCControllerId
import com.usercentrics.sdk.ui.components.cards.UCCard
import com.usercentrics.sdk.ui.secondLayer.UCSecondLayerView
import d1.SemanticsNodeCopy
import d1.SemanticsNodeHolder
import de.braberio.checkout.ui.suggestion.contactinfo.ContactInfoView
import de.braberio.settings.ui.SettingsFragment
import e9.FileExtensions
import snowplow.tracker.TrackerLog as LogUtils
import androidx.compose.ui.semantics.SemanticsProperties
import com.adyen.checkout.components.core.ComponentError
import androidx.compose.ui.text.AnnotatedString
import app.core.misc.CommonUtils
import kotlin.text.Charsets as TextCharsets
import app.helpers.IndexedPairRunnable
import z9.ErrorHelper
import java.io.InputStream
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipInputStream
import Ee.ScreenName as ConsentScreen

/**
 * caseId selects the branch in run; target is cast inside that branch without any check first.
 */
class SwitchRunnable(
    @JvmField val caseId: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (caseId) {

            0 -> {
                // Tracks the online banking screen through the analytics field that the fragment
                // must already have injected.
                val t = target as OnlineBankingPlFragment
                t.analytics.track(TypedTrackingEvent(ScreenName.ADYEN_ONLINE_BANKING_PL_SCREEN))
            }

            1 -> {
                val t = target as LegalNoticeFragment
                t.analyticsTracker.track(TypedTrackingEvent(ScreenName.LEGAL_NOTICE_SCREEN))
            }

            2 -> {
                val t = target as CrashDataLoader
                val directory = t.dataDirectory
                val logger = t.internalLogger
                // Nothing is read or cleared when the directory is missing; the finally below only
                // covers this branch.
                if (FileExtensions.safeExists(directory, logger)) {
                    try {
                        // The context is captured before any file is read, so it is stored even
                        // when the listing then fails.
                        t.lastContext = t.contextProvider.invoke()
                        val files = FileExtensions.safeListFiles(directory, logger)
                        // A null listing skips all reading, but clearCrashData still runs through
                        // the finally.
                        if (files != null) {
                            for (file in files) {
                                // Files are matched by exact name, and files with any other name
                                // are ignored.
                                when (file.name) {
                                    "crash_log" -> {
                                        val content = FileExtensions.safeReadText(file, TextCharsets.UTF_8, logger)
                                        // A null read stores null and does not call the
                                        // deserializer.
                                        t.crashLog = if (content != null) t.crashLogDeserializer.deserialize(content) else null
                                    }

                                    "user_information" -> {
                                        // Unlike crash_log, this file and network_information are
                                        // read through readFileContent with the loader's own
                                        // fileReader.
                                        val content = t.readFileContent(file, t.fileReader)
                                        t.userInfo = if (content != null) t.userInfoDeserializer.deserialize(content) else null
                                    }

                                    "network_information" -> {
                                        val content = t.readFileContent(file, t.fileReader)
                                        t.networkInfo = if (content != null) t.networkInfoDeserializer.deserialize(content) else null
                                    }
                                }
                            }
                        }
                    } catch (e: SecurityException) {
                        // Only SecurityException is caught here and logged to the maintainer and
                        // telemetry targets; other exceptions propagate once the finally has run.
                        CommonUtils.logListWithDefaults(
                            t.internalLogger,
                            LogLevel.ERROR,
                            listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                            CrashDataReadErrorMessage.INSTANCE,
                            e,
                            48
                        )
                    } finally {
                        // Runs after success, after a logged SecurityException, and after any
                        // other exception, so every read attempt is followed by clearing.
                        t.clearCrashData()
                    }
                }
            }

            3 -> {
                val t = target as SearchResultsFragment
                t.analytics.track(TypedTrackingEvent(ScreenName.SEARCH_SCREEN))
            }

            4 -> {
                val t = target as ConsentScreenNavigator
                t.showScreen(ConsentScreen.INITIAL, null)
            }

            5 -> {
                val t = target as FinishPaymentFragment
                t.flixAnalytics.track(TypedTrackingEvent(ScreenName.FINISH_BOOKING_SCREEN))
            }

            6 -> {
                val t = target as SemanticsChangeTracker
                // When the tracker is disabled, nothing is compared or saved and pendingCheck
                // keeps its value.
                if (t.isEnabled()) {
                    val view = t.view
                    view.x(true)
                    // Both passes compare the live root with the root copy saved at the end of the
                    // previous run, so they must run before that copy is replaced below.
                    t.sendStructureChanges(view.semanticsOwner.a(), t.previousSemanticsRoot)
                    t.sendContentChanges(view.semanticsOwner.a(), t.previousSemanticsRoot)
                    // Walks every entry of the current node map and reports text changes by node
                    // id.
                    val currentNodes = t.currentSemanticsNodes()
                    val currentKeys = currentNodes.keys
                    val currentMetadata = currentNodes.metadata
                    // The scan covers groups 0 through size - 2, so the final metadata word is
                    // never read; with fewer than two words nothing is scanned.
                    val lastGroup = currentMetadata.size - 2
                    val previousNodes = t.previousSemanticsNodes
                    // Walks the occupied slots of the map, eight control bytes per metadata group;
                    // -0x7f7f7f7f7f7f7f80L is the group mask 0x8080808080808080
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = currentMetadata[group]
                            // A byte's high bit survives this expression only when the byte has
                            // its high bit set and its lowest bit clear, and the group is skipped
                            // only when all eight bytes match that.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for every group before lastGroup and 7 for lastGroup
                                // itself; with lastGroup 2, group 0 gives (-2).inv() = 1 and ushr
                                // 31 = 0, while group 2 gives (0).inv() = -1 and ushr 31 = 1.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // The low byte is the current slot's control byte, and a value
                                    // below 128 means the slot holds an entry.
                                    if ((slots and 0xffL) < 128L) {
                                        // The slot index is group * 8 + slot; for example, group 1
                                        // slot 3 reads index 11.
                                        val key = currentKeys[(group shl 3) + slot]
                                        val previous = previousNodes.get(key) as SemanticsNodeCopy?
                                        val current = currentNodes.get(key) as SemanticsNodeHolder?
                                        val node = current?.node ?: ErrorHelper.fail("no value for specified key")
                                        val config = node.config
                                        val id = node.id
                                        val props = config.props
                                        // A node with no saved copy is new, so each of its Text
                                        // entries is reported with the first string in the list.
                                        if (previous == null) {
                                            for (entry in config) {
                                                val textKey = SemanticsProperties.Text
                                                if (entry.key == textKey) {
                                                    val list = props[textKey] as List<AnnotatedString>?
                                                    t.notifyTextChanged(
                                                        id,
                                                        (if (list != null) list.firstOrNull() else null).toString()
                                                    )
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val textKey = SemanticsProperties.Text
                                                if (entry.key == textKey) {
                                                    val previousList = previous.config.props[textKey] as List<AnnotatedString>?
                                                    val previousText: AnnotatedString? =
                                                        if (previousList != null) previousList.firstOrNull() else null
                                                    val currentList = props[textKey] as List<AnnotatedString>?
                                                    val currentText: AnnotatedString? =
                                                        if (currentList != null) currentList.firstOrNull() else null
                                                    // An existing node is reported only when its first
                                                    // text differs from the saved copy; matching text
                                                    // sends nothing.
                                                    if (previousText != currentText) {
                                                        t.notifyTextChanged(id, currentText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shifts the next slot's control byte into the low byte.
                                    slots = slots shr 8
                                }
                                // Only the last group scans fewer than eight slots, so this ends
                                // the walk there.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The saved copies are rebuilt only after all comparisons, so the next run
                    // compares against this run's nodes.
                    previousNodes.clear()
                    val nodes = t.currentSemanticsNodes()
                    val nodeKeys = nodes.keys
                    val nodeValues = nodes.values
                    val nodeMetadata = nodes.metadata
                    val lastNodeGroup = nodeMetadata.size - 2
                    if (lastNodeGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = nodeMetadata[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - lastNodeGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val key = nodeKeys[index]
                                        // The value is read at the same index as its key.
                                        val holder = nodeValues[index] as SemanticsNodeHolder
                                        // Each copy receives the node map from a fresh
                                        // currentSemanticsNodes call.
                                        previousNodes.set(key, SemanticsNodeCopy(holder.node, t.currentSemanticsNodes()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastNodeGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The structure and content passes in the next run compare against this saved
                    // root copy.
                    t.previousSemanticsRoot = SemanticsNodeCopy(view.semanticsOwner.a(), t.currentSemanticsNodes())
                    t.pendingCheck = false
                }
            }

            7 -> {
                val t = target as UCControllerId
                t.t()
            }

            8 -> {
                val t = target as PayUPaymentWebViewFragment
                t.analytics.track(TypedTrackingEvent(ScreenName.PAYU_PAYMENT_SCREEN))
            }

            9 -> {
                val t = target as TaskHost
                (t.taskQueue as TaskQueue).submit(IndexedTask(11, t))
            }

            10 -> {
                val t = target as UCCard
                val loc = IntArray(2)
                // getLocationOnScreen fills x and then y, so loc[1] is the card's top edge on
                // screen; it is passed to the listener together with the card's height.
                t.getLocationOnScreen(loc)
                t.onExpandedListener.invoke(loc[1], t.height)
            }

            11 -> {
                val t = target as PassengerFragment
                t.analytics.track(TypedTrackingEvent(ScreenName.PASSENGER_DETAILS_SCREEN))
            }

            12 -> {
                val t = target as InvoiceFragment
                t.analytics.track(TypedTrackingEvent(ScreenName.INVOICE_SCREEN))
            }

            13 -> {
                val t = target as CityPickerFragment
                // Brings the first result back into view.
                t.binding.resultsList.scrollToPosition(0)
            }

            14 -> {
                val t = target as CarouselLayoutManager
                // Refreshes the keylines: the library's refreshKeylineState is private, and setting
                // the alignment it already has runs it and changes nothing else.
                t.setCarouselAlignment(t.carouselAlignment)
            }

            15 -> {
                val t = target as InputStream
                StreamUtils.closeQuietly(t)
            }

            16 -> {
                // A ZipInputStream is also an InputStream; this case differs from case 15 only in
                // its cast.
                val t = target as ZipInputStream
                StreamUtils.closeQuietly(t)
            }

            17 -> {
                val t = target as PendingAction
                t.perform()
            }

            18 -> {
                val t = target as KeysMapHolder
                (t.writeTask as AtomicReference<Any?>).set(null)
                var map: Map<*, *>? = null
                // Locking on the holder makes the marked check, the snapshot and the mark reset
                // one step for any other code that locks on the same holder.
                synchronized(t) {
                    // When the mark is clear, map stays null and nothing is written.
                    if ((t.keysReference as AtomicMarkableReference<Any?>).isMarked) {
                        map = ((t.keysReference as AtomicMarkableReference<Any?>).reference as KeyValueStore).snapshot()
                        val reference = t.keysReference as AtomicMarkableReference<Any?>
                        // Keeps the same map but clears the mark, so a later run writes only if
                        // something marks the reference again.
                        reference.set(reference.reference as KeyValueStore, false)
                    }
                }
                // The write uses the snapshot and happens outside the lock, so the lock is held
                // only while copying.
                map?.let { data ->
                    val writer = t.owner as SessionMetadataWriter
                    (writer.directory as MetadataPersister).persist(writer.component as String, data, t.isInternal)
                }
            }

            19 -> {
                val t = target as UCSecondLayerView
                UCSecondLayerView.l(t)
            }

            20 -> {
                val t = target as StateRefresher
                t.refresh()
            }

            21 -> {
                val t = target as EventReceiver
                t.v(TriggerEvent())
            }

            22 -> {
                val t = target as ContactInfoView
                t.scrollEmailMessageIntoView()
            }

            23 -> {
                val t = target as AdyenRedirectFragment
                // Reports the dismissal only while a challenge is flagged as shown, then clears
                // the flag so a repeated run reports nothing.
                if (t.isChallengeShown) {
                    // Throws if the binding has no view model set.
                    val viewModel = t.binding.viewModel!!
                    viewModel.onComponentError(ComponentError(CheckoutException("Redirect challenge is dismissed", null)))
                    t.isChallengeShown = false
                }
            }

            24 -> {
                val t = target as SettingsFragment
                SettingsFragment.trackSettingsScreen(t)
            }

            25 -> {
                val t = target as EventEmitter
                val isEmitting = t.isEmitting
                // Only the run that switches the flag from false to true emits; a run that finds
                // the flag already set does nothing.
                if (isEmitting.compareAndSet(false, true)) {
                    try {
                        t.prepareEmission()
                        // Emits whatever config the reference holds at this moment.
                        t.emit(t.configReference.get())
                    } catch (e: Throwable) {
                        // The flag is reset only on failure, so a later run can try again; after a
                        // successful emit it stays set here.
                        isEmitting.set(false)
                        LogUtils.error(t.tag, "Received error during emission process: %s", e)
                    }
                }
            }

            26 -> {
                val t = target as EditLuggageFragment
                // Tracking is skipped when the tracker is null.
                t.flixAnalytics?.track(TypedTrackingEvent(ScreenName.EDIT_LUGGAGE_SCREEN))
            }

            27 -> {
                val t = target as m_2
                val pending = t.b
                // The stored runnable runs at most once, because the field is cleared after a
                // successful run and a later run then finds null.
                if (pending != null) {
                    pending.run()
                    t.b = null
                }
            }

            28 -> {
                val t = target as q_2
                // The reporter's report runnable is private in androidx.activity: a reporter added
                // and removed again posts it once no other reporter is pending.
                t.addReporter()
                t.removeReporter()
            }

            else -> {
                // Every caseId not matched above lands here, so its target must be an Activity.
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 on, recreate() is called directly.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        // Recreates through the reflected activity thread where possible, else falls back to recreate()
                        val needsReflectiveCall = sdkInt == 26 || sdkInt == 27
                        val reflectiveMethod = j_2.f
                        if ((!needsReflectiveCall || reflectiveMethod != null) && (j_2.e != null || j_2.d != null)) {
                            try {
                                val token = j_2.c.get(activity)
                                // A null token or a null thread falls through to the plain
                                // recreate at the end.
                                if (token != null) {
                                    val activityThread = j_2.b.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = i_2(activity)
                                        // The callbacks are registered before either recreate call
                                        // runs.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = j_2.g
                                        handler.post(IndexedPairRunnable(16, callbacks, token))
                                        try {
                                            if (needsReflectiveCall) {
                                                reflectiveMethod.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Because this sits in finally, the post happens even
                                            // when the recreate call throws; the exception then
                                            // reaches the outer catch, and the plain recreate
                                            // follows.
                                            handler.post(IndexedPairRunnable(17, application, callbacks))
                                        }
                                        // Returning here skips the plain recreate below once one
                                        // of the two recreate paths has run.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // Falls back to a plain recreate below
                            }
                        }
                        // Reached when no reflective route was usable, when the token or thread
                        // was null, or when the reflective route threw.
                        activity.recreate()
                    }
                }
            }
        }
    }
}
