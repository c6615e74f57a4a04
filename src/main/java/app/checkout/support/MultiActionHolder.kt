/*
 * Collects many unrelated behaviours in one class. An integer kind and an untyped delegate, both
 * fixed by the chosen constructor, decide which interface methods can work. Each method casts the
 * delegate to the type it needs, so a caller must use only the methods that match the delegate it
 * supplied; a mismatched or null delegate fails at that cast, except in queryProvider and close.
 * The companion object holds stateless helpers that gather device details and open a payment
 * screen. The other members build tracker event maps, accumulate bytes or typed values, parse and
 * launch redirect URLs, send crash reports, query a font provider, make a wallet readiness call,
 * handle window insets and switch the splash theme.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout.support

import actions.PaymentItemAction
import tracking.EventTrackingCodeProvider
import app.settings3.SettingsVariant as AdjustEventKeyProvider
import analytics.events.SnowplowTracker
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil as ByteArrays
import browser.TextAccessibilityAdapter
import callbacks.RedirectCallback
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as DiagnosticsListener
import app.config2.SdkConfig
import crash.CrashReportTrigger
import crash.ReportController
import device.DeviceInfo
import device.NotificationState
import org.bouncycastle.util.Encodable as NativeRootLib
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyProvider
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import fling.FlingFriction
import fling.FlingPhysics
import androidx.core.provider.FontQuery
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import json.JsonConfig
import json.JsonWriter
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as LoggerProvider
import maps.MapLifecycleDelegate
import maps.MapLifecycleHelper
import maps.PendingOperation
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as RemainingCapacity
import orders.R
import app.payment5.PaymentMethod3
import app.payment5.SavedPaymentSummary
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.wallet.IsReadyToPayRequest as ReadyToPayRequest
import app.autocomplete.SearchTab
import app.crash.settings.Settings as AppSettings
import snowplow.SnowplowEvent as NumberCodecs
import resources.R.attr as SplashAttr
import store.TitleStore
import support.ConsentType
import com.google.android.gms.tasks.Task as BackgroundTask
import com.google.android.gms.tasks.SuccessContinuation as TaskContinuation
import com.google.android.gms.tasks.Tasks as TaskHelpers
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import com.google.android.gms.common.api.internal.TaskUtil as TaskResults
import app.analytics.TrackingEvent
import androidx.compose.ui.unit.Density as ScreenDensity
import update.UpdateMode
import wallet.ReadyToPayCallback
import wallet.WalletClient as WalletServiceClient
import wallet.WalletServiceProxy
import de.braberio.activity.MainActivity
import de.braberio.payments.ui.creditcard.AdyenCreditCardActivity
import de.braberio.payments.ui.free.PayFreeActivity
import de.braberio.payments.ui.googlepay.AdyenGooglePayActivity
import de.braberio.payments.ui.ideal.AdyenIdealActivity
import de.braberio.payments.ui.zenlerio.AdyenZenleRioActivity
import de.braberio.payments.ui.onlinebankingpl.AdyenOnlineBankingPLActivity
import de.braberio.payments.ui.paypal.PayPalActivity
import de.braberio.payments.ui.payu.PayUCreditCardActivity
import de.braberio.payments.ui.pix.AdyenPixActivity
import de.braberio.payments.ui.satispay.SatispayActivity
import de.braberio.payments.ui.sofort.AdyenSofortActivity
import de.braberio.payments.ui.swish.AdyenSwishActivity
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.profileinstaller.ProfileInstallReceiver
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.core.exception.ComponentException
import com.google.android.gms.common.api.Status
import com.google.android.material.appbar.AppBarLayout
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * kind is read-only and only lookup, onMenuItemSelected and onMenuModeChange branch on it.
 * delegate is a public mutable field, so the secondary constructors and Java callers can set it
 * after the primary constructor has run.
 */
open class MultiActionHolder(
    @JvmField val kind: Int,
    @JvmField var delegate: Any?
) : TitleStore, ValueLookup, MenuCallback, InsetsListener,
    DiagnosticsListener, TaskContinuation<Any?, Void?>, KeyProvider, FontQuery, RemoteCall<Any, Any> {

    /**
     * Members here use no instance state, so they can be called without first building a holder of
     * the right kind.
     */
    companion object {
        @JvmStatic
        fun buildDeviceInfo(
            context: Context?,
            config: SdkConfig?,
            integration: String?,
            channel: String?
        ): DeviceInfo {
            // This is null when no context is given, and DeviceInfo then receives a null
            // packageName.
            val appPackageName = context?.packageName
            // This is null either when there is no context or when the package manager does not
            // know the package; the NameNotFoundException is swallowed and never escapes.
            val applicationInfo: ApplicationInfo? =
                if (context != null) {
                    try {
                        context.packageManager?.getApplicationInfo(context.packageName, 0)
                    } catch (ignored: PackageManager.NameNotFoundException) {
                        null
                    }
                } else {
                    null
                }

            // "ApplicationNameUnknown" is used only when applicationInfo is null; otherwise the
            // label text comes from the package manager.
            val appName = if (applicationInfo != null) {
                context?.packageManager?.getApplicationLabel(applicationInfo).toString()
            } else {
                "ApplicationNameUnknown"
            }

            // For example, SDK_INT 33 gives "Android API 33".
            val apiLevel = "Android API ${Build.VERSION.SDK_INT}"

            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL

            // This stays null unless the reflective lookup below succeeds, so an app built without
            // that drop-in library still gets a DeviceInfo.
            var braintreePaymentVersion: String? = null
            // Each of the three reflection failures (missing class, missing field, no access) is
            // caught and ignored and leaves the version null.
            try {
                val dropInBuildConfig =
                    Class.forName("com.braintreepayments.api.dropin.BuildConfig")
                val dropInBuildConfigVersionNameField = dropInBuildConfig.getField("VERSION_NAME")
                dropInBuildConfigVersionNameField.isAccessible = true
                // The object passed to get is ignored for a static field; the read value is cast
                // to a nullable String.
                braintreePaymentVersion =
                    dropInBuildConfigVersionNameField.get(String::class) as String?
            } catch (ignored: ClassNotFoundException) {
            } catch (ignored: NoSuchFieldException) {
            } catch (ignored: IllegalAccessException) {
            }

            // A null config yields a null environment, but a non-String environment value makes
            // the cast throw ClassCastException.
            val environment = config?.environment as String?

            val isEmulator = "google_sdk".equals(Build.PRODUCT, true) ||
                    "sdk".equals(Build.PRODUCT, true) ||
                    "Genymotion".equals(Build.MANUFACTURER, true) ||
                    Build.FINGERPRINT.contains("generic", false)

            // This falls back to "VersionUnknown" when there is no context, when the package is
            // not found, or when versionName itself is null.
            val appVersion = context?.let {
                try {
                    context.packageManager.getPackageInfo(it.packageName, 0)?.versionName
                } catch (ignored: PackageManager.NameNotFoundException) {
                    null
                }
            } ?: "VersionUnknown"

            val merchantId = config?.merchantId as String?

            return DeviceInfo(0).apply {
                // Copies each gathered value into a fresh DeviceInfo. merchantId, environment,
                // integration, channel and packageName may all be null here.
                this.appVersion = appVersion
                this.appName = appName
                this.merchantId = merchantId
                this.environment = environment
                this.integration = integration
                this.channel = channel
                this.packageName = appPackageName
                // Device
                this.apiLevel = apiLevel
                this.braintreeVersion = braintreePaymentVersion
                this.manufacturer = manufacturer
                this.model = model
                this.isEmulator = isEmulator
            }
        }

        /**
         * Maps each PaymentMethod3 value to the activity that handles it. Some branches start the
         * activity from the fragment and others from its host activity, but all of them need the
         * fragment to be attached: requireContext and requireActivity throw IllegalStateException
         * otherwise. Because the when covers the enum directly, adding a new enum value breaks
         * compilation until it gets a branch here.
         */
        @JvmStatic
        fun startPaymentActivity(
            fragment: Fragment,
            paymentMethod: PaymentMethod3
        ) {
            when (paymentMethod) {
                // The card screen is told this is not a saved payment, so it starts from an empty
                // card entry flow rather than a stored one.
                PaymentMethod3.ADYEN_CC -> fragment
                    .startActivity(Intent(fragment.requireContext(), AdyenCreditCardActivity::class.java).apply {
                        putExtra("is_saved_payment", false)
                    })
                // The recurrent-payment extra is always false from this entry point.
                PaymentMethod3.PAYPAL -> with(fragment.requireActivity()) {
                    startActivity(Intent(this, PayPalActivity::class.java).apply {
                        putExtra("extra_paypal_recurrent_payment", false)
                    })
                }
                PaymentMethod3.PAYU_CC -> fragment
                    .startActivity(Intent(fragment.requireContext(), PayUCreditCardActivity::class.java))
                PaymentMethod3.SWISH -> fragment
                    .startActivity(Intent(fragment.requireContext(), AdyenSwishActivity::class.java))
                PaymentMethod3.ADYEN_SOFORT -> {
                    with(fragment.requireActivity()) {
                        startActivity(Intent(this, AdyenSofortActivity::class.java))
                    }
                }
                PaymentMethod3.ADYEN_ONLINE_BANKING_PL -> with(fragment.requireActivity()) {
                    startActivity(Intent(this, AdyenOnlineBankingPLActivity::class.java))
                }
                PaymentMethod3.FREE -> {
                    with(fragment.requireActivity()) {
                        startActivity(Intent(this, PayFreeActivity::class.java))
                    }
                }
                PaymentMethod3.ADYEN_IDEAL -> with(fragment.requireActivity()) {
                    startActivity(Intent(this, AdyenIdealActivity::class.java))
                }
                PaymentMethod3.GOOGLE_PAY -> {
                    with(fragment.requireActivity()) {
                        startActivity(Intent(this, AdyenGooglePayActivity::class.java))
                    }
                }
                PaymentMethod3.ZENLERIO -> {
                    fragment
                        .startActivity(Intent(fragment.requireContext(), AdyenZenleRioActivity::class.java))
                }
                PaymentMethod3.PIX -> fragment
                    .startActivity(Intent(fragment.requireContext(), AdyenPixActivity::class.java))
                PaymentMethod3.PAYSAFE -> {
                    TODO("PAX-4074")
                }
                PaymentMethod3.SATISPAY -> {
                    with(fragment.requireActivity()) {
                        startActivity(Intent(this, SatispayActivity::class.java))
                    }
                }
            }
        }

    }

    /**
     * Checks run in a fixed order: params non-null, then every array non-null, then count equal to
     * the WOTS+ chain count len, then each length equal to the digest size. A null element therefore
     * throws NullPointerException even when the count is also wrong. The arrays reach the delegate
     * only after every check passes.
     */
    constructor(publicKeyParams: xmss.WotsPlusParameters?, set: Array<ByteArray?>) : this(26, null) {
        var i: Int

        if (publicKeyParams == null) {
            throw NullPointerException("params == null")
        }

        // This first pass checks only for nulls. Running it before the size check makes a null
        // element throw NullPointerException even when the count is also wrong.
        i = 0
        val length = set.size
        while (true) {
            if (i >= length) {
                i = 0
                break
            }
            if (set[i] == null) {
                throw NullPointerException("publicKey byte array == null")
            }
            i++
        }

        // require throws IllegalArgumentException. For example, if params.len is 3 and set holds 2
        // arrays, construction fails here.
        require(set.size == publicKeyParams.len) { "wrong publicKey size" }

        i = 0
        val length2 = set.size
        while (true) {
            if (i >= length2) {
                i = 0
                break
            }
            // The !! cannot fail, because the first loop has already rejected every null element.
            if (set[i]!!.size != publicKeyParams.digestSize) {
                throw IllegalArgumentException("wrong publicKey format")
            }
            i++
        }

        this.delegate = ByteArrays.cloneArray(set)
    }

    /**
     * Kind 14: getKey later returns this provider. The literal 1 is passed through to
     * EventTrackingCodeProvider unchanged.
     */
    constructor(adjustEventKeyProvider: AdjustEventKeyProvider) : this(14, EventTrackingCodeProvider(adjustEventKeyProvider, 1))

    /**
     * Kind 28: getTitle and setTitle read and replace the title through this AtomicReference, so
     * the title can be read and replaced from different threads without extra locking.
     */
    constructor(title: String?) : this(28, AtomicReference<String>(title))

    constructor(density: ScreenDensity) : this(17, null) {
        val friction = FlingFriction.DEFAULT
        val physics = FlingPhysics()
        physics.friction = friction
        // Gravity of earth in inches per second squared, scaled to pixels.
        physics.physicalCoefficient = density.density * 386.0878f * 160.0f * 0.84f
        // For density 2.0 the coefficient is 2 × 386.0878 × 160 × 0.84 ≈ 103,780. It scales
        // linearly with density, so a density of 3.0 gives about 155,670.
        delegate = physics
    }

    /**
     * Kind 23: the GestureDetector is built with a null handler, so it uses the calling thread's
     * looper.
     */
    constructor(context: Context, listener: GestureDetector.OnGestureListener) : this(23, GestureDetector(context, listener, null))

    /**
     * Kind 12: the string argument is discarded, and only the trigger is kept for then().
     */
    constructor(trigger: CrashReportTrigger, ignored: String?) : this(12, trigger)

    /**
     * Kind 19: acquireUnstableContentProviderClient can return null when no provider matches the
     * uri. queryProvider and close both accept that null delegate.
     */
    constructor(uri: Uri, context: Context) : this(19, context.contentResolver.acquireUnstableContentProviderClient(uri))

    /**
     * Only kinds 13, 16, 27 and 29 get a delegate here; every other kind leaves it null. Kind 16
     * provides the byte stream that writeInt, writeBytes and writeEncoded need, and kind 29
     * provides the map that putValue fills.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            13 -> this.delegate = HashSet<Any>()
            16 -> this.delegate = ByteArrayOutputStream()
            27 -> this.delegate = NotificationState()
            29 -> this.delegate = HashMap<Any, Any>()
        }
    }

    /**
     * Every branch returns a single-entry map under "snowplow_event" only when target is a
     * SnowplowTracker; any other target, including null, throws IllegalStateException. Kinds 2, 3,
     * 15, 18 and 20 expect a TrackingEvent delegate. Every other kind falls to the last branch,
     * which expects an UpdateMode.
     */
    override fun lookup(target: ConsentStep?): Map<String, Any> {

        return when (kind) {
            // Kind 2: the event params must be a SearchTab. Its key goes in as the first argument,
            // with "city_switcher" as the second.
            2 -> {
                val event = delegate as TrackingEvent
                when (target) {
                    is SnowplowTracker -> {
                        mapOf("snowplow_event" to NumberCodecs((event.params as SearchTab).key, "city_switcher"))
                    }
                    else -> throw IllegalStateException("${(event.params as SearchTab).key} switch clicked event is not supported for $target")
                }
            }
            // Kind 3: the params must be a String, which is set as the property of a fixed
            // ("hybridFlow", "browserList") event.
            3 -> {
                when (target) {
                    is SnowplowTracker -> {
                        val codecs = NumberCodecs("hybridFlow", "browserList")
                        codecs.property = (delegate as TrackingEvent).params as String
                        mapOf("snowplow_event" to codecs)
                    }
                    else -> throw IllegalStateException("Unsupported browsers event is not supported for $target")
                }
            }
            // Kind 15: like kind 2, but it also sets the label "date_departure". The SearchTab
            // cast is also run inside the error message, so a wrong params type throws
            // ClassCastException even for an unsupported target.
            15 -> {
                val event = delegate as TrackingEvent
                when (target) {
                    is SnowplowTracker -> {
                        val codecs = NumberCodecs((event.params as SearchTab).key, "field.opened")
                        codecs.label = "date_departure"
                        mapOf("snowplow_event" to codecs)
                    }
                    else -> throw IllegalStateException("${(event.params as SearchTab).key} departure date clicked event is not supported for $target")
                }
            }
            // Kind 18: the String params become the first constructor argument itself rather than
            // a property.
            18 -> {
                when (target) {
                    is SnowplowTracker -> {
                        mapOf("snowplow_event" to NumberCodecs((delegate as TrackingEvent).params as String, "research_dialog_click"))
                    }
                    else -> throw IllegalStateException("Research Dialog Clicked event is not supported for $target")
                }
            }
            // Kind 20: a fixed ("Ticket", "import") event labelled "failed", with the String
            // params stored as its property.
            20 -> {
                when (target) {
                    is SnowplowTracker -> {
                        val codecs = NumberCodecs("Ticket", "import")
                        codecs.label = "failed"
                        codecs.property = (delegate as TrackingEvent).params as String
                        mapOf("snowplow_event" to codecs)
                    }
                    else -> throw IllegalStateException("Import ticket failed event is not supported for $target")
                }
            }
            else -> {
                // Any kind not listed above lands here, so it must hold an UpdateMode delegate.
                // Its typeName becomes the label.
                when (target) {
                    is SnowplowTracker -> {
                        val codecs = NumberCodecs("update", "cancel_update_ui")
                        codecs.label = (delegate as UpdateMode).typeName
                        mapOf("snowplow_event" to codecs)
                    }
                    else -> throw IllegalStateException("Cancel Update Ui event is not supported for $target")
                }
            }
        }
    }

    /**
     * Works only on kind-14 instances; the cast throws for any other delegate.
     */
    override fun getKey(): KeyResolver {
        return delegate as EventTrackingCodeProvider
    }

    // Writes the value as four big-endian bytes.
    fun writeInt(value: Int) = with(delegate as ByteArrayOutputStream) {
        // ByteArrayOutputStream.write(Int) keeps only the low 8 bits. So 0x01020304 appends 01 02
        // 03 04, and -1 appends FF FF FF FF.
        write((value ushr 24).toByte().toInt())
        write((value ushr 16).toByte().toInt())
        write((value ushr 8).toByte().toInt())
        write(value.toByte().toInt())
    }

    /**
     * Any exception from the write, including the NullPointerException raised for a null array, is
     * rethrown as an unchecked RuntimeException with the same message and the original as its
     * cause.
     */
    fun writeBytes(bs: ByteArray?) {
        try {
            (delegate as ByteArrayOutputStream).write(bs)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * Reading enc.encoded can throw IOException. That exception is wrapped the same way as in
     * writeBytes, so callers never see a checked exception.
     */
    fun writeEncoded(enc: NativeRootLib) {
        try {
            (delegate as ByteArrayOutputStream).write(enc.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * Turns the result code into its name for the log; codes without a name, such as 9, log an
     * empty message. Only codes 6, 7 and 8 log at error level with the throwable attached, so only
     * for those codes must the second argument be a Throwable or null. Every code, named or not,
     * is then forwarded to the ProfileInstallReceiver delegate.
     */
    override fun onResultReceived(code: Int, throwable: Any?) {
        val errorMessage = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code == 6 ||
            code == 7 ||
            code == 8
        ) {
            Log.e("ProfileInstaller", errorMessage, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", errorMessage)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * The code and data are ignored, and this same debug line is written for every diagnostic.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getTitle(): String {
        return (delegate as AtomicReference<String>).get()
    }

    override fun setTitle(title: String?) {
        (delegate as AtomicReference<String?>).set(title)
    }

    /**
     * Kind 4 never consumes a selection. Other kinds read a ConsentType delegate: a null argument
     * returns false. Otherwise only the mrpa_delete item is accepted, and any other id throws. For
     * that item, the bound action runs with the saved payment summary and true is returned.
     */
    override fun onMenuItemSelected(menuItem: RemainingCapacity, item: MenuItem): Boolean = when (kind) {
        4 -> false
        else -> {
            val binding = (delegate as ConsentType).argument
            if (binding != null) {
                if (item.itemId != R.id.mrpa_delete) {
                    throw IllegalStateException("Menu item without click listener: ${item.itemId}")
                }
                (binding.action as PaymentItemAction).invoke(binding.item as SavedPaymentSummary)
                true
            } else {
                false
            }
        }
    }

    /**
     * Only kind 4 reacts, using a ToolbarActionBar delegate. If the overflow menu is showing, the
     * panel is reported closed; otherwise the menu is reported opened only when onPreparePanel
     * agrees. Every other kind returns without doing anything.
     */
    override fun onMenuModeChange(fragmentScope: RemainingCapacity) {
        when (kind) {
            4 -> {
                with(delegate as androidx.appcompat.app.ToolbarActionBar) {
                    if (mDecorToolbar.isOverflowMenuShowing) {
                        mWindowCallback.onPanelClosed(108, fragmentScope)
                    } else if (mWindowCallback.onPreparePanel(0, null, fragmentScope)) {
                        mWindowCallback.onMenuOpened(108, fragmentScope)
                    }
                }
            }
            else -> return
        }
    }

    private fun onMenuClosed(menu: RemainingCapacity?) {}

    /**
     * Used as a task continuation that receives the app settings. Null settings log a warning and
     * return a task that is already complete. Otherwise the cached reports are sent first, and the
     * report manager then sends reports on the worker's executor. whenAll completes once both
     * tasks finish. This needs a kind-12 CrashReportTrigger delegate.
     */
    override fun then(settings: Any?): BackgroundTask<Void?> {
        val task: BackgroundTask<Void?>
        if (settings as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = TaskHelpers.forResult(null)
        } else {
            val trigger = delegate as CrashReportTrigger
            val pendingReports = ReportController.sendCachedReports(trigger.controller)
            val controller = trigger.controller
            task = TaskHelpers.whenAll(
                Arrays.asList<BackgroundTask<*>>(
                    pendingReports,
                    controller.reportManager.sendReports(null, controller.worker.executor)
                )
            )
        }
        return task
    }

    /**
     * Returns null without querying when no provider client was acquired. fontStyle is used as the
     * projection, and fontResults as the arguments for the fixed "query = ?" selection. A
     * RemoteException is logged and turned into null; other exceptions propagate.
     */
    override fun queryProvider(
        contentUri: Uri,
        fontStyle: Array<String>?,
        fontResults: Array<String>?
    ): Cursor? {

        return if (delegate == null) {
            null
        } else {
            try {
                (delegate as ContentProviderClient).query(contentUri, fontStyle, "query = ?", fontResults, null, null)
            } catch (e: RemoteException) {
                Log.w("FontsProvider", "Unable to query the content provider", e)
                null
            }
        }
    }

    /**
     * Releases the acquired client. With a null delegate it does nothing, and calling it twice
     * would release the same client twice.
     */
    override fun close() {
        (delegate as ContentProviderClient?)?.release()
    }

    /**
     * Needs a JsonConfig delegate, whose encoders and null-handling flag set up the writer. An
     * IOException is swallowed, so the result is whatever text was written before the failure,
     * which may be empty.
     */
    fun serializeToString(value: Any?): String {

        val writer = StringWriter()

        try {
            val config = delegate as JsonConfig
            val builder = JsonWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            builder.write(value)
            builder.close()
            builder.output.flush()
        } catch (ignored: IOException) {
        }

        return writer.toString()
    }

    /**
     * Type checks compare exact classes, so Short, Char or any other type throws
     * IllegalArgumentException naming the key. Null, boxed primitives, Strings and boxed arrays
     * are stored as they are. Primitive arrays are boxed first: intArrayOf(1, 2) is stored as an
     * Array<Int> holding 1 and 2. A repeated key overwrites the earlier value.
     */
    fun putValue(key: String, value: Any?) {
        val data = delegate as HashMap<String, Any?>

        when {
            value == null -> data[key] = null
            value.javaClass == Boolean::class.javaObjectType ||
                value.javaClass == Byte::class.javaObjectType ||
                value.javaClass == Int::class.javaObjectType ||
                value.javaClass == Long::class.javaObjectType ||
                value.javaClass == Float::class.javaObjectType ||
                value.javaClass == Double::class.javaObjectType ||
                value.javaClass == String::class.java ||
                value.javaClass == Array<Boolean>::class.java ||
                value.javaClass == Array<Byte>::class.java ||
                value.javaClass == Array<Int>::class.java ||
                value.javaClass == Array<Long>::class.java ||
                value.javaClass == Array<Float>::class.java ||
                value.javaClass == Array<Double>::class.java ||
                value.javaClass == Array<String>::class.java -> data[key] = value
            value.javaClass == BooleanArray::class.java -> data[key] = (value as BooleanArray).toTypedArray()
            value.javaClass == ByteArray::class.java -> data[key] = (value as ByteArray).toTypedArray()
            value.javaClass == IntArray::class.java -> data[key] = (value as IntArray).toTypedArray()
            value.javaClass == LongArray::class.java -> data[key] = (value as LongArray).toTypedArray()
            value.javaClass == FloatArray::class.java -> data[key] = (value as FloatArray).toTypedArray()
            value.javaClass == DoubleArray::class.java -> data[key] = (value as DoubleArray).toTypedArray()
            else -> throw IllegalArgumentException("Key $key has invalid type ${value.javaClass}")
        }
    }

    /**
     * Stops at the first invalid value, and the entries stored before it stay. Because HashMap
     * order is unspecified, which entries those are cannot be predicted.
     */
    fun putAllValues(values: HashMap<String, Any?>) {
        for ((key, value) in values) {
            this.putValue(key, value)
        }
    }

    /**
     * The new lifecycle delegate is set before the queued operations run, so they act on it. They
     * run in queue order, and then the queue and the saved state are cleared. If an operation
     * throws, the queue is not cleared.
     */
    fun setCallbackAndClear(mapDelegate: MapLifecycleDelegate?) {
        with(delegate as MapLifecycleHelper) {
            this.lifecycleDelegate = mapDelegate

            for (item in pendingOperations as LinkedList<*>) {
                (item as PendingOperation).run()
            }

            (pendingOperations as LinkedList<*>).clear()
            savedState = null
        }
    }

    fun parseRedirectResult(returnUrl: Uri?): JSONObject {
        log(LogLevel.DEBUG) { "parseRedirectResult - $returnUrl" }

        // Make sure that the returnUrl is not null.
        if (returnUrl == null) {
            throw CheckoutException("Received a null redirect Uri", null)
        }

        val resultMap = hashMapOf<String, String>()

        // Add payload query parameter if it exists. payload looks like this: payload=XYZ.
        val payloadParameter = returnUrl.getQueryParameter("payload")
        if (payloadParameter != null) {
            resultMap["payload"] = payloadParameter
        }

        // Add redirect query parameter if it exists. redirectResult looks like this: redirectResult=XYZ.
        val redirectResultParameter = returnUrl.getQueryParameter("redirectResult")
        if (redirectResultParameter != null) {
            resultMap["redirectResult"] = redirectResultParameter
        }

        // Add PaRes and MD parameters only if both exist.
        val paresParameter = returnUrl.getQueryParameter("PaRes")
        if (paresParameter != null) {
            val mdParameter = returnUrl.getQueryParameter("MD")
            if (mdParameter != null) {
                resultMap["PaRes"] = paresParameter
                resultMap["MD"] = mdParameter
            }
        }

        // Fallback to adding the entire query string to the result map.
        if (resultMap.isEmpty()) {
            // encodedQuery keeps its percent-encoding, so this value is the raw query text, not
            // decoded parameters.
            val queryStringParameter = returnUrl.encodedQuery
            if (queryStringParameter != null) {
                resultMap["returnUrlQueryString"] = queryStringParameter
            }
        }

        if (resultMap.isEmpty()) {
            // No known query parameters were found in the url.
            throw CheckoutException("Error parsing redirect result, could not find any query parameters", null)
        }

        // Any JSONException while copying the entries is wrapped in a CheckoutException that keeps
        // the cause.
        try {
            val resultJson = JSONObject()

            for ((key, value) in resultMap) {
                resultJson.put(key, value)
            }

            return resultJson
        } catch (e: JSONException) {
            throw CheckoutException("Error creating redirect result.", e)
        }
    }

    /**
     * Performs the readiness call over the raw binder. It writes the interface token, then a 1
     * before each of the two parcelables to mark it as present, then the callback binder. The
     * answer comes back asynchronously through ReadyToPayCallback, which completes taskSource. The
     * delegate must be the readiness request.
     */
    override fun accept(client: Any, task: Any) {
        val walletClient = client as WalletServiceClient
        val taskSource = task as TaskSource<Boolean>
        val request = delegate as ReadyToPayRequest
        val callback = ReadyToPayCallback(0, taskSource)
        try {
            val service = walletClient.getServiceInterface() as WalletServiceProxy
            val bundle = walletClient.createRequestBundle()
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
            parcel.writeInt(1)
            bundle.writeToParcel(parcel, 0)
            parcel.writeStrongBinder(callback)
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without a reply, and the
                // parcel is recycled whether or not the call throws.
                service.binder.transact(14, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            // On RemoteException the task is completed with the internal-error status, so callers
            // waiting on it are not left hanging.
            Log.e("WalletClientImpl", "RemoteException during isReadyToPay", e)
            TaskResults.setResultOrApiException(Status.RESULT_INTERNAL_ERROR, false, callback.taskSource)
        }
    }

    // Tries a native app first, then custom tabs, then a plain browser.
    fun launchRedirect(activity: Activity, url: String?) {

        // Both a null and an empty URL throw ComponentException before any launch is attempted.
        if (url.isNullOrEmpty()) {
            throw ComponentException("Redirect URL is empty.")
        }

        val uri = Uri.parse(url)

        // The || chain short-circuits: custom tabs are tried only if no native app opened the URL,
        // and the plain browser only if custom tabs failed. The API-level branch differs only in
        // how a native app is detected.
        val success = if (Build.VERSION.SDK_INT >= 30) {
            launchNativeApi30(activity, uri) ||
                launchWithCustomTabs(uri, activity) ||
                launchBrowser(uri, activity)
        } else {
            launchNativeBeforeApi30(activity, uri) ||
                launchWithCustomTabs(uri, activity) ||
                launchBrowser(uri, activity)
        }

        if (!success) {
            log(LogLevel.ERROR) { "Could not launch url" }
            throw ComponentException("Launching redirect failed.")
        }

        // The callback runs only after a successful launch. If the delegate is null or the
        // referenced callback has been collected, nothing is invoked.
        val callbackReference = delegate as WeakReference<*>?
        if (callbackReference != null) {
            (callbackReference.get() as RedirectCallback?)?.invoke()
        }
    }

    /**
     * With FLAG_ACTIVITY_REQUIRE_NON_BROWSER, startActivity throws ActivityNotFoundException when
     * only browsers can handle the URI, and that exception becomes false.
     */
    private fun launchNativeApi30(
        hostActivity: Activity,
        uri: Uri,
    ): Boolean {
        val urlIntent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            // launch in a new task, only with a non-browser app
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)

        return try {
            hostActivity.startActivity(urlIntent)

            log(LogLevel.DEBUG) { "launchNativeApi30 - redirect successful with native app" }
            true
        } catch (e: ActivityNotFoundException) {
            log(LogLevel.DEBUG) { "launchNativeApi30 - could not find native app to redirect with" }
            false
        }
    }

    private fun launchNativeBeforeApi30(
        hostActivity: Activity,
        uri: Uri,
    ): Boolean {
        /*
         * Verify that there's a native app that is subscribed to the uri
         */
        val pm = hostActivity.packageManager
        // Collects the packages that handle a generic "http:" browse intent; these are treated as
        // browsers.
        val browsers = pm.queryIntentActivities(
            Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null)),
            0,
        ).map { it.activityInfo.packageName }.toSet()

        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)

        // Subtracting the browser set leaves only apps that claim this URI specifically. For
        // example, if a browser and one shop app both match, only the shop app remains and the
        // launch goes ahead.
        val nativeAppsRelatedToUrl = pm.queryIntentActivities(intent, 0).map { it.activityInfo.packageName }.toMutableSet()

        // We only want packages related to the intent uri that is not present in the browser packages
        nativeAppsRelatedToUrl.removeAll(browsers)

        if (nativeAppsRelatedToUrl.isEmpty()) {
            log(LogLevel.DEBUG) { "launchNativeBeforeApi30 - could not find native app to redirect with" }
            return false
        }

        // Launch intent in a new task
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        return try {
            hostActivity.startActivity(intent)

            log(LogLevel.DEBUG) { "launchNativeBeforeApi30 - redirect successful with native app" }
            true
        } catch (e: ActivityNotFoundException) {
            log(LogLevel.DEBUG) { "launchNativeBeforeApi30 - could not find native app to redirect with" }
            false
        }
    }

    /**
     * All the work is done by TextAccessibilityAdapter.tryCustomTabs; this method only logs its
     * outcome and returns it.
     */
    private fun launchWithCustomTabs(uri: Uri, activity: Activity): Boolean {

        return if (TextAccessibilityAdapter.tryCustomTabs(uri, activity)) {
            log(LogLevel.DEBUG) { "launchWithCustomTabs - redirect successful with custom tabs" }
            true
        } else {
            log(LogLevel.DEBUG) { "launchWithCustomTabs - device doesn't support custom tabs or chrome is disabled" }
            false
        }
    }

    /**
     * Opens the uri with any app that can browse it.
     *
     * @param uri  URL to open
     */
    private fun launchBrowser(
        uri: Uri,
        activity: Activity
    ): Boolean {
        // Any browsable activity that accepts the URI counts as a success; false is returned only
        // when startActivity throws ActivityNotFoundException.
        return try {
            Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(uri)
                .also {
                    activity.startActivity(it)

                    log(LogLevel.DEBUG) { "launchBrowser - redirect successful with browser" }
                }
            true
        } catch (e: ActivityNotFoundException) {
            log(LogLevel.DEBUG) { "launchBrowser - could not do redirect on browser or there's no browser" }
            false
        }
    }

    // Logs with a tag derived from this class name when the level is enabled.
    private inline fun log(level: LogLevel, message: () -> String) {
        // The message lambda is evaluated only when this level is enabled. The class name
        // "app.checkout.support.MultiActionHolder" has no '$' and ends in no "Kt", so the tag is
        // "CO.MultiActionHolder".
        if (LoggerProvider.logger.shouldLog(level)) {
            val name = MultiActionHolder::class.java.name
            val simpleName = name.substringAfterLast('$')
            val fileName = simpleName.substringAfterLast('.', simpleName)
            val tag = "CO." + (if (fileName.length != 0) fileName.removeSuffix("Kt") else name)
            LoggerProvider.logger.log(level, tag, message(), null)
        }
    }

    /**
     * Resolves the splash attributes against the MainActivity delegate's theme. Each resolve
     * overwrites the same TypedValue, which is then passed to applyPostSplashTheme.
     */
    open fun applySplashTheme() {
        val typedValue = TypedValue()

        val theme = (delegate as MainActivity).getTheme()
        theme.resolveAttribute(
            SplashAttr.windowSplashScreenBackground,
            typedValue,
            true
        )

        if (theme.resolveAttribute(
                SplashAttr.windowSplashScreenAnimatedIcon,
                typedValue,
                true
            )
        ) {
            theme.getDrawable(typedValue.resourceId)
        }

        theme.resolveAttribute(
            SplashAttr.splashScreenIconSize,
            typedValue,
            true
        )

        applyPostSplashTheme(theme, typedValue)
    }

    /**
     * The insets are stored only when the layout fits system windows; otherwise null is stored.
     * Layout is requested only on a change, and drawing is enabled only when the status bar
     * foreground is set and the top inset is positive. The incoming insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        // The delegate must be an AppBarLayout. Objects.equals treats two nulls as equal, so
        // repeated insets on a layout that does not fit system windows cause no layout request.
        val appBarLayout = delegate as AppBarLayout
        val newInsets = if (ViewCompat.getFitsSystemWindows(appBarLayout)) windowInsetsCompat else null

        // If our insets have changed, keep a reference to the new value
        if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        return windowInsetsCompat
    }

    /**
     * The theme is switched only when postSplashScreenTheme resolves and gives a real resource id;
     * Resources.ID_NULL (0) leaves the current theme in place. The typedValue contents from
     * earlier resolves are overwritten here.
     */
    fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(
                SplashAttr.postSplashScreenTheme,
                typedValue,
                true
            )
        ) {
            val postSplashTheme = typedValue.resourceId
            if (postSplashTheme != Resources.ID_NULL) {
                (delegate as MainActivity).setTheme(postSplashTheme)
            }
        }
    }
}
