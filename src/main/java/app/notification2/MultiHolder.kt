/*
 * Most methods cast the untyped target to the type their role needs, and the role number num fixes
 * that pairing when an instance is built. One instance therefore serves one of several unrelated
 * jobs: reading notification bundle values, mapping tracking events for lookup, building a date
 * picker, merging byte strings into a balanced rope stack, tracking pointer changes, cancelling or
 * resuming pending requests, applying canvas transforms, fitting window insets or parsing
 * settings. Calling a method meant for a different role fails with ClassCastException at the first
 * cast. Mutable state lives only in target, such as the Stack, LongSparseArray or vector that
 * later calls change in place. The companion object holds a lazily created shared instance and
 * static helpers for bundle keys and dates.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notification2

import analytics.events.SnowplowTracker
import analytics.events.TypedTrackingEvent
import app.deeplink2.DeepLinkEvent
import snowplow.SnowplowEvent as StructuredEvent
import app.analytics.StatusKey as KeyProvider
import app.analytics.PaymentAnalyticsEvent
import app.analytics.TrackingEvent
import app.autocomplete.SearchTab
import app.binding.StationLocationBinding
import com.google.protobuf.ByteString as ByteSequence
import com.google.protobuf.RopeByteString as RopeSequence
import app.callbacks.PickerSelectionCallback
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import androidx.compose.runtime.collection.MutableVector as ObjectVector
import androidx.collection.LongSparseArray
import app.common.ModelParser
import androidx.compose.ui.graphics.drawscope.DrawContext as DrawState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat as ResourcesFlusher
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.continuation.ResumeCallback
import app.core.misc.CommonUtils
import app.services.MultiRoleHolder
import app.core.misc.TaggedHolder2
import app.core2.DispatchHandler
import kotlinx.coroutines.CancellableContinuation as CancellableWaiter
import kotlin.coroutines.Continuation as ResumableContinuation
import app.deeplink.DeepLinkData
import app.delegate.DelegatingAdapter
import app.delegate.callback.DelegateCallback
import app.delegate.callback.DelegateDispatcher
import app.imagecache.BitmapLruCache
import app.imagecache.CachedBitmap
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import app.listeners2.ResultCallback
import com.datadog.android.api.InternalLogger.Target as LogCategory
import com.datadog.android.api.InternalLogger.Level as LogLevel2
import com.datadog.android.api.InternalLogger as SdkLogger
import app.model.ModelParseMessage
import app.signals.SignalData as ParsedModel
import app.payment.action.ActionCallback
import com.braintreepayments.api.BraintreeClient as PaymentClient
import app.pointer.PointerChange
import app.pointer.PointerInputData
import app.pointer.PointerSnapshot
import androidx.compose.foundation.gestures.ContentInViewNode.Request as PendingRequest
import androidx.appcompat.R.color as ColorRes
import com.google.android.material.R.string as StringRes
import app.navigation.SourceScreen as ScreenType
import app.crash.settings.Settings
import app.crash.parse.SettingsParser
import app.settings.SettingsTransform
import app.util2.ProxyHandler as FallbackSettingsTransform
import app.crash.time.CurrentTimeProvider as TimeProvider
import app.util3.EventMapper as VersionThreeSettingsTransform
import app.booking3.SharedHelpers
import app.station3.StationType
import app.support.ViewFitHelper
import app.support.ViewFitHelperApi29
import atd.a.SharedHelpers as StringBuilders
import atd.a.SharedHelpers as StringJoin
import app.text.links.OnStringListener
import org.threeten.bp.Instant as InstantValue
import org.threeten.bp.LocalTime as LocalClockTime
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime as LocalDateAndTime
import org.threeten.bp.ZoneId as TimeZoneId
import org.threeten.bp.ZoneOffset as TimeZoneOffset
import org.threeten.bp.ZonedDateTime as ZonedDateAndTime
import androidx.databinding.InverseBindingListener as ChangeListener
import app.fab.ViewMeasurer as ButtonSize
import app.ecommerce.ProductViewEvent
import tracking.SearchEvent
import payment.pix.PixPaymentFragment
import ticket.databinding.NotificationPrefsBinding
import com.adyen.checkout.components.core.ActionComponentData
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.JsonParseException
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Stack
import java.util.concurrent.CancellationException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both fields are public and mutable. The date-picker constructor replaces target after
 * delegation, and lookup branches on num at every call, so changing either field later changes
 * what the methods expect.
 */
class MultiHolder(
    @JvmField
    var num: Int,

    @JvmField
    var target: Any?
) : ValueLookup, ButtonSize, InsetsListener, DelegateCallback, KeyResolver, ChangeListener, ActionCallback,
    ResumeCallback, OnStringListener, ModelParser, SettingsParser {

    /**
     * These constructors pair a fixed role with its target: 28 keeps the payment client, 2 keeps
     * the logger that parseModel casts to, and 6 keeps a new BitmapLruCache that putBitmap fills.
     */
    constructor(braintreeClient: PaymentClient) : this(28, braintreeClient)

    constructor(internalLogger: SdkLogger) : this(2, internalLogger)

    constructor(maxSize: Int) : this(6, BitmapLruCache(maxSize, 0))

    constructor(
        title: String?,
        openAt: LocalDate?,
        start: LocalDate?,
        end: LocalDate?,
        minDate: LocalDate?,
        maxDate: LocalDate?,
        listener: ResultCallback
    ) : this(9, null) {
        // The picker is material's MaterialDatePicker, built through its public builder.
        val constraintsBuilder = CalendarConstraints.Builder()
        // minDate adds a forward bound and maxDate a backward bound, each taken at that day's UTC
        // midnight from toEpochMillis. allOf combines them, so a day must pass every bound that
        // was given.
        val validators = ArrayList<CalendarConstraints.DateValidator>()
        if (minDate != null) {
            validators.add(DateValidatorPointForward.from(toEpochMillis(minDate)))
        }
        if (maxDate != null) {
            validators.add(DateValidatorPointBackward.before(toEpochMillis(maxDate)))
        }
        // When neither bound is given, no validator is set and the library default applies.
        if (!validators.isEmpty()) {
            constraintsBuilder.setValidator(CompositeDateValidator.allOf(validators))
        }
        // openAt picks the month shown first, while start and end limit the months the calendar
        // offers. All three go through the same UTC-midnight conversion.
        if (openAt != null) {
            constraintsBuilder.setOpenAt(toEpochMillis(openAt))
        }
        if (start != null) {
            constraintsBuilder.setStart(toEpochMillis(start))
        }
        if (end != null) {
            constraintsBuilder.setEnd(toEpochMillis(end))
        }
        val builder = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        // A null title falls back to the material library's own date header string resource.
        if (title != null) builder.setTitleText(title) else builder.setTitleText(StringRes.mtrl_picker_date_header_title)
        // openAt is used twice: once as the month opened and once as the initial selection.
        if (openAt != null) {
            builder.setSelection(toEpochMillis(openAt))
        }
        val picker = builder.build()
        // The chosen day goes to the listener; the built picker becomes target.
        picker.addOnPositiveButtonClickListener(PickerSelectionCallback(picker, listener, this, 1))
        // Until this assignment target is the null passed to the primary constructor. The
        // positive-button callback receives this holder as well as the picker and listener.
        target = picker
    }

    /** Shows the date picker of role 9 under [tag]. */
    fun show(manager: FragmentManager, tag: String) = (target as MaterialDatePicker<*>).show(manager, tag)

    // bit 0 of the mask drops the title, bit 2 drops the start date
    constructor(
        title: String?,
        openAt: LocalDate?,
        start: LocalDate?,
        minDate: LocalDate?,
        listener: ResultCallback,
        mask: Int
    ) : this(
        if ((mask and 1) != 0) null else title,
        openAt,
        if ((mask and 4) != 0) null else start,
        null,
        minDate,
        null,
        listener
    )

    /**
     * Roles 14, 19 and 24 start with an empty container that balance, produceChanges, and
     * cancelAll or resumeAll then change in place. Any other num leaves target null. The vector
     * gets a 16-slot backing array and a size of 0.
     */
    constructor(num: Int, flag: Byte) : this(num, null) {
        when (num) {
            14 -> target = Stack<ByteSequence>()
            19 -> target = LongSparseArray<Any?>()
            24 -> target = ObjectVector(arrayOfNulls<PendingRequest>(16), 0)
            else -> {
            }
        }
    }

    /**
     * The bundle's mappings are copied, so later puts or removes on the caller's bundle do not
     * reach getString or copyNonFcmKeys.
     */
    constructor(bundle: Bundle) : this(26, Bundle(bundle))

    /**
     * Role 13 stores the application context, not the Application object passed in.
     */
    constructor(application: Application) : this(13, application.getApplicationContext())

    /**
     * Each branch returns a one-entry map under "snowplow_event" and rejects any other tracker
     * type with IllegalStateException. Every num not listed falls into the last branch, which
     * expects target to be a StationType.
     */
    override fun lookup(tracker: ConsentStep): Map<String, Any> {
        when (num) {
            1 -> {
                // In role 1 the cast runs before the tracker check, so a wrong target throws
                // ClassCastException even for an unsupported tracker.
                val event = target as PaymentAnalyticsEvent
                if (tracker is SnowplowTracker) {
                    return Collections.singletonMap(
                        "snowplow_event",
                        StructuredEvent("push-notifications", (event.serializer as KeyProvider).getKey()).apply {
                            // The label comes from params, which must be a String here or the cast
                            // throws.
                            this.label = event.params as String
                        })
                } else {
                    throw IllegalStateException((event.serializer as KeyProvider).getKey() + " event is not supported for " + tracker)
                }
            }
            4 -> {
                if (tracker is SnowplowTracker) {
                    // In role 4 the target is cast only after the tracker type has been accepted.
                    val product = target as SearchEvent
                    return mapOf(
                        "snowplow_event" to ProductViewEvent().apply { this.product = product }
                    )
                } else {
                    throw IllegalStateException("product view event is not supported for " + tracker)
                }
            }
            5 -> {
                if (tracker is SnowplowTracker) {
                    val event = target as DeepLinkData
                    return mapOf(
                        "snowplow_event" to app.ecommerce.SelfDescribingEvent(DeepLinkEvent(event.uri).apply { this.referrer = event.referrerUri })
                    )
                } else {
                    throw IllegalStateException("Deep link event is not supported for " + tracker)
                }
            }
            15 -> {
                // Role 15 reads the tab key from params twice, once for the event and once for the
                // error message, and the event label is fixed.
                val event = target as TrackingEvent
                if (tracker is SnowplowTracker) {
                    return Collections.singletonMap(
                        "snowplow_event",
                        StructuredEvent(
                            (event.params as SearchTab).getKey(),
                            "field.opened"
                        ).apply { this.label = "date_arrival" }
                    )
                } else {
                    throw IllegalStateException((event.params as SearchTab).getKey() + " departure date clicked event is not supported for " + tracker)
                }
            }
            16 -> {
                if (tracker is SnowplowTracker) {
                    val event = target as TrackingEvent
                    return Collections.singletonMap(
                        "snowplow_event",
                        StructuredEvent("Home Screen", "dynamic_banner_shown").apply {
                            // As in role 1, the banner label must be a String held in params.
                            this.label = event.params as String
                        })
                } else throw IllegalStateException(
                    "Dynamic banner shown event is not supported for " + tracker
                )
            }
            else -> {
                if (tracker is SnowplowTracker) {
                    return Collections.singletonMap(
                        "snowplow_event",
                        StructuredEvent("Ticket Screen", "location_click").apply {
                            // The fallback branch uses the station type's value as the label for
                            // every num not matched above.
                            this.label = (target as StationType).value
                        })
                } else throw IllegalStateException(
                    "Ticket Screen location clicked event is not supported for " + tracker
                )
            }
        }
    }

    /**
     * Unlike lookup, any tracker other than SnowplowTracker yields null rather than an exception.
     * Otherwise the screen key gets a suffix; for example, key "home" gives
     * "home_segment_warning_clicked".
     */
    override fun resolve(tracker: ConsentStep): String? {
        if (tracker !is SnowplowTracker) return null
        val event = target as TrackingEvent
        val key = (event.params as ScreenType).getKey()
        return StringJoin.concat(key, "_segment_warning_clicked")
    }

    /**
     * The event is forwarded straight to DelegateDispatcher, without touching num or target.
     */
    override fun dispatchEvent(adapter: DelegatingAdapter) {
        DelegateDispatcher.handle(adapter)
    }

    /**
     * Returns the button's last measured height, which is 0 before the view has been measured.
     */
    override fun measureHeight(): Int {
        val button = target as ExtendedFloatingActionButton
        return button.getMeasuredHeight()
    }

    /**
     * The binding's viewState must be set; otherwise the !! throws NullPointerException before
     * showError runs.
     */
    override fun attachListener(handler: DispatchHandler) {
        (target as PixPaymentFragment).getBinding().viewState!!.showError(handler)
    }

    /**
     * The stored continuation is resumed with a successful null result.
     */
    override fun resumeContinuation() {
        (target as ResumableContinuation<Any?>).resumeWith(Result.success(null))
    }

    /**
     * The string argument is not read. With no view model on the binding, nothing is tracked.
     */
    override fun onString(s: String) {
        val stationLocationViewModel = target as StationLocationBinding
        val viewModel = stationLocationViewModel.viewModel
        if (viewModel != null) {
            val location = viewModel.stationLocation
            // The event is named by the station type's value under the "Station Details" category.
            val e = location.stationType.value
            viewModel.analytics.track(
                TypedTrackingEvent(
                    "Station Details",
                    e
                )
            )
        }
    }

    /**
     * Hands the component data to the Pix UI model's action handler. Like attachListener, this
     * requires viewState to be non-null.
     */
    override fun submitAction(mComponentData: ActionComponentData) {
        val fragment: PixPaymentFragment = target as PixPaymentFragment
        fragment.getBinding().viewState!!.adyenPixPayUiModel.handleAdyenAction(mComponentData)
    }

    /**
     * The collapsed padding on both sides is replaced by the extended start and end paddings. For
     * example, a measured width of 200, collapsed padding of 16 and extended paddings of 20 and 24
     * give 200 - 32 + 44 = 212.
     */
    override fun measureWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        return button.getMeasuredWidth() - button.getCollapsedPadding() * 2 + button.extendedPaddingStart + button.extendedPaddingEnd
    }

    /**
     * Both padding getters read the extended paddings, not the button's current padding.
     */
    override fun getPaddingStart(): Int {
        val button = target as ExtendedFloatingActionButton
        return button.extendedPaddingStart
    }

    override fun getPaddingEnd(): Int {
        val button = target as ExtendedFloatingActionButton
        return button.extendedPaddingEnd
    }

    /**
     * The model must be a String, or the cast throws before parsing starts.
     */
    override fun parseModel(model: Any?): Any? {
        val notification = model as String
        var parsed: ParsedModel? = null
        try {
            parsed = SharedHelpers.parseSignal(notification)
        } catch (e2: JsonParseException) {
            // The two handled failures are logged the same way except for the ModelParseMessage
            // index: 0 for malformed JSON and 1 for IllegalStateException. Any other exception
            // propagates.
            CommonUtils.logListWithDefaults(
                target as SdkLogger,
                LogLevel2.ERROR,
                listOf(LogCategory.MAINTAINER, LogCategory.TELEMETRY), ModelParseMessage(notification, 0), e2, 48)
        } catch (e2: IllegalStateException) {
            CommonUtils.logListWithDefaults(
                target as SdkLogger,
                LogLevel2.ERROR,
                listOf(LogCategory.MAINTAINER, LogCategory.TELEMETRY), ModelParseMessage(notification, 1), e2, 48)
        }
        // After either logged failure the result is null, so callers must handle a null model.
        return parsed
    }

    /**
     * Runs as an inverse-binding listener when the bound switch changes, and target must be the
     * notification preferences binding.
     */
    override fun onChange() {
        val binding: NotificationPrefsBinding = target as NotificationPrefsBinding
        // The fourth switch (the features channel) is read first, but written only when the view
        // model is set.
        val checked = binding.fourthSwitch.isChecked()
        val model = binding.viewModel
        if (model != null) {
            model.featuresEnabled.set(checked)
        }
    }

    /**
     * Returns a new params object on each call, sized to wrap content in both directions.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Target is the AppCompat delegate, whose action mode view, sub-decor, scratch rects and
     * status guard fields are read and written here. The shown action mode bar gets margins equal
     * to the fitted system insets, and a guard view as tall as the top margin is created or
     * resized. For example, with a top inset of 63, a shown bar, no overlay and fitting that
     * leaves the rect unchanged, the bar's topMargin becomes 63, a 63-pixel guard is shown, and
     * the insets are passed on with a top of 0.
     */
    override fun onApplyWindowInsets(
        view: View,
        originalInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val y: WindowInsetsCompat = originalInsets
        // z keeps the original top inset so that new insets are built at the end only when newTop
        // has changed.
        val z = y.getSystemWindowInsetTop()
        val t = target as androidx.appcompat.app.AppCompatDelegateImpl
        var newTop = y.getSystemWindowInsetTop()
        var showStatusGuard = false
        if (t.mActionModeView != null && (t.mActionModeView.getLayoutParams() is ViewGroup.MarginLayoutParams)) {
            val b: ViewGroup.MarginLayoutParams = t.mActionModeView.getLayoutParams() as ViewGroup.MarginLayoutParams
            // c records whether the bar's margins changed, so setLayoutParams, which requests a
            // new layout, runs only when needed.
            var c = false
            if (t.mActionModeView.isShown()) {
                // The two scratch rects are allocated together on first use and reused by later
                // calls.
                if (t.mTempRect1 == null) {
                    t.mTempRect1 = Rect()
                    t.mTempRect2 = Rect()
                }
                val d: Rect = t.mTempRect1
                val e: Rect = t.mTempRect2
                // d starts as the system window insets. computeFitSystemWindows adjusts d in place
                // and writes local insets into e.
                d.set(y.getSystemWindowInsetLeft(), y.getSystemWindowInsetTop(), y.getSystemWindowInsetRight(), y.getSystemWindowInsetBottom())
                val group: ViewGroup = t.mSubDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    val lookedUp = ViewFitHelper.methodLookedUp
                    // On API 29 and later, the call goes through ViewFitHelperApi29 without
                    // reflection.
                    ViewFitHelperApi29.computeFitSystemWindows(group, d, e)
                } else {
                    // older platforms only expose computeFitSystemWindows through reflection
                    if (!ViewFitHelper.methodLookedUp) {
                        // The flag is set before the lookup, so a failed lookup is never retried.
                        // The flag and the found method live in ViewFitHelper's static fields,
                        // which all instances share.
                        ViewFitHelper.methodLookedUp = true
                        try {
                            val found = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", Rect::class.java, Rect::class.java
                            )
                            ViewFitHelper.computeFitSystemWindowsMethod = found
                            // Access is forced once, so every later invoke on the cached method
                            // can reach it.
                            if (!found.isAccessible()) {
                                found.setAccessible(true)
                            }
                        } catch (e1: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = ViewFitHelper.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            // Failures are only logged, and the method goes on with d as it
                            // stands.
                            method.invoke(group, d, e)
                        } catch (e1: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e1)
                        }
                    }
                }
                // Only the fitted top, left and right become the bar's margins; the bottom is not
                // used.
                val f: Int = d.top
                val g: Int = d.left
                val h: Int = d.right
                val i: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(t.mSubDecor)
                // j and k are the root insets' sides, or 0 when the sub-decor has no root insets,
                // for example before it is attached.
                val j: Int = (if (i == null) 0 else i.getSystemWindowInsetLeft())
                val k: Int = (if (i == null) 0 else i.getSystemWindowInsetRight())
                if (b.topMargin != f || b.leftMargin != g || b.rightMargin != h) {
                    c = true
                    b.topMargin = f
                    b.leftMargin = g
                    b.rightMargin = h
                }
                val l: Context = t.mContext
                // A guard is created only once the fitted top is positive. It starts GONE, fills
                // the width, is as tall as the bar's top margin and is pinned top-left with side
                // margins j and k, then is appended to the sub-decor.
                if (f > 0 && t.mStatusGuard == null) {
                    t.mStatusGuard = View(l)
                    t.mStatusGuard.setVisibility(View.GONE)
                    val n = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, b.topMargin, Gravity.TOP or Gravity.LEFT)
                    n.leftMargin = j
                    n.rightMargin = k
                    t.mSubDecor.addView(t.mStatusGuard, -1, n)
                } else {
                    // An existing guard is updated only when its height or side margins differ,
                    // which avoids needless layout requests.
                    if (t.mStatusGuard != null) {
                        val m: ViewGroup.MarginLayoutParams = t.mStatusGuard.getLayoutParams() as ViewGroup.MarginLayoutParams
                        if (m.height != b.topMargin || m.leftMargin != j || m.rightMargin != k) {
                            m.height = b.topMargin
                            m.leftMargin = j
                            m.rightMargin = k
                            t.mStatusGuard.setLayoutParams(m)
                        }
                    }
                }
                showStatusGuard = t.mStatusGuard != null
                // The colour is chosen only while the guard is not yet visible, so it is set when
                // the guard appears rather than on every call. A light or dark colour is picked
                // from one bit of the guard's window system UI visibility flags.
                if (showStatusGuard && t.mStatusGuard.getVisibility() != View.VISIBLE) {
                    t.mStatusGuard.setBackgroundColor(
                        if ((ViewCompat.getWindowSystemUiVisibility(t.mStatusGuard) and 8192) !=
                            0
                        ) ResourcesFlusher.getColor(
                            l,
                            ColorRes.abc_decor_view_status_guard_light
                        ) else ResourcesFlusher.getColor(l, ColorRes.abc_decor_view_status_guard)
                    )
                }
                // With t.mOverlayActionMode false and a guard present, the top value is zeroed in the returned
                // insets.
                if (!t.mOverlayActionMode && showStatusGuard) {
                    newTop = 0
                }
            } else if (b.topMargin != 0) {
                // When the bar is not shown, a leftover top margin is reset to 0 so the bar no
                // longer sits below the status area.
                c = true
                b.topMargin = 0
            }
            if (c) {
                t.mActionModeView.setLayoutParams(b)
            }
        }

        // This runs even when t.mActionModeView is null or lacks margin params, so a guard left from earlier
        // calls is hidden whenever showStatusGuard is false.
        val q: View? = t.mStatusGuard
        // This also hides a guard left over from an earlier call whenever showStatusGuard is
        // false.
        if (q != null) {
            q.setVisibility(if (showStatusGuard) View.VISIBLE else View.GONE)
        }
        // When newTop equals the original top, the same insets object is passed on. Otherwise a
        // copy with only the top replaced is built before the view applies its default handling.
        return ViewCompat.onApplyWindowInsets(view, if (z != newTop) y.replaceSystemWindowInsets(y.getSystemWindowInsetLeft(), newTop, y.getSystemWindowInsetRight(), y.getSystemWindowInsetBottom()) else y)
    }

    /**
     * The pivot is a packed Offset, and the translate, scale, translate sequence keeps it fixed.
     * For example, with pivot (10,20) and scale 2, the point (15,20) maps to (20,20).
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (target as DrawState).canvas
        transform.translate(Offset(pivot).x, Offset(pivot).y)
        transform.scale(scaleX, scaleY)
        transform.translate(-Offset(pivot).x, -Offset(pivot).y)
    }

    /**
     * getAllocationByteCount is tried first. If it throws, the size is estimated from the config;
     * for example, a 100x50 RGB_565 bitmap gives 2 * 5000 = 10000 bytes, and configs not listed
     * count 4 bytes per pixel.
     */
    fun putBitmap(key: String, bitmap: Bitmap) {
        var allocationByteCount: Int
        try {
            allocationByteCount = bitmap.getAllocationByteCount()
        } catch (e1: Exception) {
            // The RGBA_F16 constant exists only from API 26, so that comparison is guarded by the
            // SDK check.
            val bytesPerPixel = if (bitmap.getConfig() == Bitmap.Config.ALPHA_8) 1
            else if (bitmap.getConfig() == Bitmap.Config.RGB_565 || bitmap.getConfig() == Bitmap.Config.ARGB_4444) 2
            else if (Build.VERSION.SDK_INT >= 26 && bitmap.getConfig() == Bitmap.Config.RGBA_F16) 8
            else 4
            val width = bitmap.getWidth()
            allocationByteCount = bytesPerPixel * (bitmap.getHeight() * width)
        }
        // The cache entry stores the byte count computed above next to the bitmap.
        val entry = CachedBitmap(bitmap, allocationByteCount)
        (target as BitmapLruCache).put(key, entry)
    }

    /**
     * This changes the shared draw state's canvas, so the translation affects every later drawing
     * through that canvas.
     */
    fun translate(dx: Float, dy: Float) {
        (target as DrawState).canvas.translate(dx, dy)
    }

    /**
     * Target is the pending-request vector of role 24. Continuations are copied into an array
     * before any is cancelled, so the loop does not read the vector while cancel calls run.
     */
    fun cancelAll(cause: CancellationException) {
        val vector = target as ObjectVector<PendingRequest>
        val count = vector.size
        val waiters = arrayOfNulls<CancellableWaiter<Unit>>(count)
        for (index in 0 until count) {
            waiters[index] = (vector.content[index] as PendingRequest).continuation
        }
        for (index in 0 until count) {
            waiters[index]!!.cancel(cause)
        }
        // The check requires the cancellations to have emptied the vector; any request still
        // present raises IllegalStateException after all have been cancelled.
        if (!vector.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    // merges the piece into the stack so that the resulting rope stays balanced
    @Suppress("UNCHECKED_CAST")
    fun balance(piece: ByteSequence) {
        // A balanced piece is pushed or merged with smaller pieces on top of the stack, while an
        // unbalanced rope is split and its halves are handled one by one.
        if (piece.isBalanced()) {
            val size = piece.size()
            val minLengths = RopeSequence.minLengthByDepth
            // A miss returns -(insertion point) - 1, and the two steps turn it into insertion
            // point - 1, the last entry smaller than size. For example, -5 becomes 3, and an exact
            // hit keeps its index.
            var depth = Arrays.binarySearch(minLengths, size)
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            // The stack top is merged only when it is shorter than the next table entry; otherwise
            // the piece is simply pushed.
            val limit = minLengths[depth + 1]
            val stack = target as Stack<ByteSequence>
            if (!stack.isEmpty() && stack.peek().size() < limit) {
                // Entries shorter than the lower limit are folded into left first, each as the
                // left child, so byte order is kept.
                val lowerLimit = minLengths[depth]
                var left: ByteSequence = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < lowerLimit) {
                    val next = stack.pop()
                    left = RopeSequence(next, left)
                }
                var rope = RopeSequence(left, piece)
                // The combined rope then absorbs stack tops while they are shorter than the entry
                // after its own depth. The depth is recomputed each round because the rope grows.
                while (!stack.isEmpty()) {
                    val depthTable = RopeSequence.minLengthByDepth
                    var ropeDepth = Arrays.binarySearch(depthTable, rope.totalLength)
                    if (ropeDepth < 0) {
                        ropeDepth++
                        ropeDepth = -ropeDepth - 1
                    }
                    ropeDepth++
                    val ropeLimit = depthTable[ropeDepth]
                    if (stack.peek().size() >= ropeLimit) {
                        break
                    }
                    val next = stack.pop()
                    rope = RopeSequence(next, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(piece)
        } else {
            // An unbalanced piece must be a rope. Its halves are balanced recursively, left before
            // right, so the stack keeps the original byte order.
            if (piece !is RopeSequence) {
                val typeName = piece.javaClass.toString()
                // 49 is the length of the message prefix, so the builder is sized for prefix plus
                // type name.
                val capacity = typeName.length + 49
                val message = StringBuilders.appendLast(
                    StringBuilder(capacity), "Has a new type of ByteString been created? Found ", typeName
                )
                throw IllegalArgumentException(message)
            }
            balance(piece.left)
            balance(piece.right)
        }
    }

    /**
     * Keys with the "gcm.n." prefix that are absent are retried in their "gcm.notification." form.
     * For example, with only "gcm.notification.title" present, "gcm.n.title" reads that value.
     * Other keys are read as given.
     */
    fun getString(str: String): String? {
        lateinit var t1: String
        val t: Bundle = target as Bundle
        if (t.containsKey(str) || !str.startsWith("gcm.n.")) {
            t1 = str
        } else if (!str.startsWith("gcm.n.")) {
            t1 = str
        } else {
            t1 = str.replace("gcm.n.", "gcm.notification.")
        }

        // If the rewritten key is also absent, the original key is read, so null means neither
        // form holds a string.
        if (!t.containsKey(t1)) {
            t1 = str
        }
        return t.getString(t1)
    }

    /**
     * The result is a copy holding only keys that start with "google.c.a." plus "from", and the
     * stored bundle is left unchanged.
     */
    fun copyNonFcmKeys(): Bundle {
        val t = this.target as Bundle
        val nonFcmKeys = Bundle(t)
        // The loop iterates the source's keys while removing from the copy, so the set being
        // iterated never changes.
        for (key in t.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                nonFcmKeys.remove(key)
            }
        }
        return nonFcmKeys
    }

    /**
     * "1" or any casing of "true" gives true, while a missing key or any other text gives false.
     */
    fun getBoolean(str: String): Boolean {
        val v: String? = getString(str)
        return "1" == v || java.lang.Boolean.parseBoolean(v)
    }

    /**
     * A missing or empty value gives null, "12" gives 12, and non-numeric text such as "abc" is
     * logged and gives null.
     */
    fun getInteger(str: String): Int? {
        val t1 = getString(str)
        val x: Int
        if (!TextUtils.isEmpty(t1)) {
            try {
                x = Integer.parseInt(t1)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(str) + "(" + t1 + ") into an int")
                return null
            }
        } else return null
        return x
    }

    /**
     * As with getInteger, a missing, empty or malformed value gives null; only a malformed value
     * is logged.
     */
    fun getJsonArray(str: String): JSONArray? {
        val t1 = getString(str)

        if (!TextUtils.isEmpty(t1)) {
            try {
                return JSONArray(t1)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key ${stripGcmPrefix(str)}: $t1, falling back to default")
                return null
            }
        } else {
            return null
        }
    }

    /**
     * A direct value under the key wins. Otherwise the key with "_loc_key" appended names a string
     * resource, formatted with arguments from the key with "_loc_args" appended when that JSON
     * array exists.
     */
    fun getLocalizedString(resources: Resources, resourcePackage: String, key: String): String? {
        val s = getString(key)
        if (!TextUtils.isEmpty(s)) {
            return s
        }
        val stringResourceName = getString("${key}_loc_key")
        return if (TextUtils.isEmpty(stringResourceName)) {
            null
        } else {
            val identifier = resources.getIdentifier(stringResourceName, "string", resourcePackage)
            // getIdentifier returns 0 when no string resource of that name exists in the given
            // package.
            if (identifier == 0) {
                Log.w(
                    "NotificationParams", "${stripGcmPrefix("${key}_loc_key")} resource not found: $key Default value will be used."
                )
                return null
            }
            val jsonArray = getJsonArray("${key}_loc_args")
            val order: Array<String>? = if (jsonArray == null) {
                null
            } else {
                // Each array element becomes a format argument through optString, in array order.
                Array(jsonArray.length()) { n -> jsonArray.optString(n) }
            }
            if (order == null) {
                resources.getString(identifier)
            } else {
                try {
                    // When the array has fewer arguments than the format needs,
                    // MissingFormatArgumentException is logged and null is returned.
                    resources.getString(identifier, *order)
                } catch (e3: MissingFormatArgumentException) {
                    Log.w(
                        "NotificationParams", "Missing format argument for ${stripGcmPrefix(key)}: ${Arrays.toString(order)} Default value will be used.", e3
                    )
                    null
                }
            }
        }
    }

    /**
     * Shrinks the draw size by the insets and moves the origin to the top-left inset. For example,
     * a 100x80 size with insets 10, 5, 10, 5 becomes 80x70, translated by (10,5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val state = target as DrawState
        val transform = state.canvas
        val newSize = Size(
            state.size.width - (right + left),
            state.size.height - (bottom + top)
        )
        // The negated comparisons also reject NaN. A negative or NaN size throws before the size
        // or canvas is changed.
        if (!(newSize.width >= 0.0f) || !(newSize.height >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        state.size = newSize
        transform.translate(left, top)
    }

    /**
     * Parsing is delegated to parseSettings.
     */
    override fun parse(json: JSONObject): Settings = parseSettings(json)

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // getInt throws JSONException when "settings_version" is missing or not numeric, and the
        // exception propagates to the caller.
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.", null
            )
            // Every version other than 3 is logged and gets the fallback transform. Both
            // transforms are built with the argument 1.
            transform = FallbackSettingsTransform(1)
        } else {
            transform = VersionThreeSettingsTransform(1)
        }
        // Target must be the time provider that the transform uses when building the settings.
        return transform.buildFromJson(target as TimeProvider, json)
    }

    // builds the pointer changes against the previously seen pointers and updates that state
    internal fun produceChanges(batch: MultiRoleHolder, view: AndroidComposeView): TaggedHolder2 {
        // Target is the LongSparseArray of role 19, mapping each pointer id to its last snapshot
        // from earlier batches.
        val pointers = batch.items as ArrayList<*>
        val size = pointers.size
        val changes = LongSparseArray<Any?>(size)
        val size1 = pointers.size
        for (i in 0 until size1) {
            val data = pointers[i] as PointerInputData
            val id = data.id
            val previous = target as LongSparseArray<Any?>
            val snapshot = previous.get(id) as PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (snapshot == null) {
                // A pointer with no snapshot uses its own current uptime and position as the
                // previous values, with previousDown false, so a pointer that is down reads as
                // newly pressed.
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // The stored screen position goes through view.screenToLocal before it is used as
                // the previous position.
                previousPosition = view.screenToLocal(Offset(snapshot.positionOnScreen)).packedValue
                previousUptime = snapshot.uptime
                previousDown = snapshot.down
            }
            val historical = data.historical
            val scrollDelta = data.scrollDelta
            val originalPosition = data.originalPosition
            val changeId = data.id
            // Changes are keyed by pointer id, and a repeated id in one batch overwrites the
            // earlier change. Each change is built before the snapshot is updated, so its previous
            // values come from earlier data.
            changes.put(
                changeId,
                PointerChange(
                    changeId, data.uptime, data.position, data.down, data.pressure,
                    previousUptime, previousPosition, previousDown, data.type, historical, scrollDelta, originalPosition
                )
            )
            val pointerId = data.id
            val down = data.down
            // A snapshot is kept only while the pointer is down and stores the screen position, so
            // the next batch can remap it even if the view moved. On release the entry is removed,
            // and a later press with the same id starts fresh.
            if (down) {
                previous.put(pointerId, PointerSnapshot(data.uptime, data.positionOnScreen, down))
            } else {
                previous.remove(pointerId)
            }
        }
        // The result pairs the new changes with the original batch.
        return TaggedHolder2(8, changes, batch)
    }

    /**
     * Each pending continuation is resumed with Unit in index order, and the vector is emptied
     * only after all have been resumed.
     */
    fun resumeAll() {
        val vector = target as ObjectVector<PendingRequest>
        for (i in 0..vector.size - 1) {
            (vector.content[i] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }
        vector.clear()
    }

    companion object {

        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // 6 is the length of "gcm.n.", so "gcm.n.body" becomes "body" and other keys are
            // returned unchanged.
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else {
                key
            }
        }

        @Volatile
        @JvmField
        var input: MultiHolder? = null

        @JvmStatic
        fun getInstance(context: FragmentActivity): MultiHolder? {
            // Double-checked locking means at most one instance is built, even when several
            // threads call at once.
            if (input == null) {
                synchronized(MultiHolder::class.java) {
                    if (input == null) {
                        // The role 0 target is the shared preferences from the first caller's
                        // activity, and later callers' contexts are ignored.
                        input = MultiHolder(
                            0,
                            context.getSharedPreferences(
                                "com.braintreepayments.api.SHARED_PREFERENCES",
                                0
                            )
                        )
                    }
                }
            }
            return input
        }

        @JvmStatic
        fun hasNotificationFlag(data: Bundle): Boolean {
            // Both the short and the long key forms are checked, and only the exact value "1" in
            // either one counts.
            val v = data.getString("gcm.n.e")
            val u = data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
            return ("1" == v || "1" == u)
        }

        // start of the given day in UTC, in epoch milliseconds
        @JvmStatic
        fun toEpochMillis(value: LocalDate): Long {
            // Returns the instant of midnight UTC for the given date. For example, 1970-01-02
            // gives 86400000.
            val zone = TimeZoneId.of("UTC", TimeZoneId.SHORT_IDS)
            var dateTime = LocalDateAndTime.of(value, LocalClockTime.MIDNIGHT)
            if (zone !is TimeZoneOffset) {
                val transition = zone.rules.getTransition(dateTime)
                if (transition != null && transition.isGap()) {
                    // If midnight falls in a gap of the zone's rules, the time is moved forward by
                    // the gap length before the zone is attached.
                    val gapSeconds = (transition.offsetAfter.totalSeconds - transition.offsetBefore.totalSeconds).toLong()
                    dateTime = transition.dateTimeBefore.plusSeconds(gapSeconds)
                }
            }
            val zoned = ZonedDateAndTime.ofLocal(dateTime, zone, null)
            // Seconds and nanoseconds are combined so that the milliseconds keep any sub-second
            // part; at midnight that part is zero.
            return InstantValue.ofEpochSecond(zoned.toEpochSecond(), zoned.toLocalTime().nano.toLong()).toEpochMilli()
        }
    }
}
