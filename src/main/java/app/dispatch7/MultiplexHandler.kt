/*
 * Wraps one delegate object together with an integer kind and implements many unrelated callback,
 * matcher, provider and deserializer interfaces on top of it. Most methods cast the delegate to
 * the type they need, so only the methods that fit the object given at construction can run
 * without a ClassCastException. Each secondary constructor picks the kind from its argument type,
 * but only toString and lookup branch on kind. The other methods rely on the cast alone. The
 * companion function builds a ConsentService from a template, using either a matching service or a
 * placeholder built from the template.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch7

import app.analytics.adjust.AdjustEventTracker as AdjustTracker
import com.adyen.checkout.core.AdyenLogLevel
import com.adyen.checkout.core.AdyenLogger as AdyenLogging
import analytics.AnalyticsEventReceiver
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import com.adyen.checkout.adyen3ds2.internal.data.model.SubmitFingerprintRequest
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.components.core.action.Threeds2Action
import com.google.gson.JsonParseException
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import com.usercentrics.sdk.v2.settings.data.ServiceConsentTemplate
import com.usercentrics.sdk.v2.settings.data.ServiceTemplate
import com.usercentrics.sdk.v2.settings.data.UsercentricsService
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import components.ComponentCallback
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorImpl
import consent.ConsentService
import consent.ServiceHeader
import consent.ServiceLinks
import consent.ServiceProcessorInfo
import eventdata.PairHolder
import eventdata.ValueHolder
import fingerprint.FingerprintResult
import fingerprintapi.FingerprintService
import geofencing.GeofencingNotificationsStore
import handlers.DataHandler
import retrofit2.Call as HttpCall
import retrofit2.Callback as HttpCallback
import retrofit2.Response as HttpResponse
import ids.IdsGenerator
import app.dispatch4.TaggedHolder
import items.ItemProvider
import items.ProvidedItem
import kotlinx.coroutines.withContext
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.google.i18n.phonenumbers.internal.MatcherApi
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import nearby.NearbyCitiesEvent
import androidx.databinding.InverseBindingListener as InverseListener
import locationpermission.PermissionScreen as PermissionSource
import app.prefs4.ToggleState
import persistence.ModelDeserializer
import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc as NumberDesc
import ticket.databinding.NotificationPrefsBinding as NotificationPrefsBindingImpl
import recordparsing.RecordParser
import records.DeserializationErrorMessage
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment as PackageFragment
import com.google.i18n.phonenumbers.internal.RegexCache as PatternCache
import app.prefs4.TrackingScreen
import session.SessionListener
import analytics.events.SnowplowTracker
import snowplow.SnowplowEvent
import sources.DataSource
import com.google.android.gms.tasks.OnCompleteListener as OnTaskComplete
import com.google.android.gms.tasks.Task
import app.consent.flow2.ValueLookup as EventPropertiesProvider
import app.consent.flow2.KeyResolver as EventTokenProvider
import app.consent.flow2.ConsentStep
import analytics3.AnalyticsScreen
import update.UpdateMode
import app.settings3.SettingsVariant
import viewcompat.InsetsCallback
import viewcompat.ViewHolderWrapper
import okhttp3.HttpUrl as ParsedUrl
import okhttp3.HttpUrl.Builder as UrlParser
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.Continuation

/**
 * One instance serves one role. Calling an interface method that does not match the delegate's
 * runtime type fails at the cast. No method checks kind before casting except toString and lookup.
 */
class MultiplexHandler : InsetsCallback, HttpCallback<Any?>, MatcherApi, SessionListener, MenuCallback, AnalyticsEventReceiver, ModelDeserializer, ComponentCallback, EventTokenProvider, OnTaskComplete<Any?>, ItemProvider, InverseListener, EventPropertiesProvider {

    // Selects which of the wrapped behaviours this instance performs.
    @JvmField
    val kind: Int

    /**
     * The delegate is read at each call, not captured, so reassigning it changes the behaviour of
     * later calls. The new value must still fit the casts that the current kind's methods make.
     */
    @JvmField
    var delegate: Any?

    constructor(source: DataSource, handler: DataHandler) : this(19, source)

    constructor(packageFragment: PackageFragment) : this(8, packageFragment)

    constructor(resources: Resources) : this(3, resources)

    constructor(internalLogger: InternalLogger) : this(13, internalLogger)

    constructor(idsGenerator: IdsGenerator) : this(1, idsGenerator)

    constructor(geofencingNotificationsStore: GeofencingNotificationsStore) : this(18, geofencingNotificationsStore)

    /**
     * The wrapper is built without a view and holds only the insets controller. It shares kind 28
     * with the View constructor below.
     */
    constructor(window: WindowInsetsController) : this(
        28,
        ViewHolderWrapper(26, null).also { it.insetsController = window }
    )

    /**
     * From API 30 the view goes into a ViewHolderWrapper; below that it goes into a TaggedHolder.
     * Both paths give kind 28, so the kind alone does not reveal which holder the delegate is.
     */
    constructor(view: View) : this(
        28,
        if (Build.VERSION.SDK_INT >= 30) {
            ViewHolderWrapper(26, view).also { it.view = view }
        } else {
            TaggedHolder(26, view)
        }
    )

    /**
     * The pattern cache created here is the delegate that matchNationalNumber and matchesPattern
     * compile their regexes through.
     */
    constructor() : this(5, PatternCache(5))

    /**
     * Keys are lowercased with Locale.US so that host comparisons in filterByUrl and matchesUrl do
     * not depend on the device locale. Keys that differ only in case collapse into one entry, and
     * the later entry's value wins. For example, "AbC" and "abc" leave a single "abc" key.
     * LinkedHashMap keeps insertion order for the later filtering.
     */
    constructor(map: Map<String, Any?>) : this(22, map.mapKeysTo(LinkedHashMap()) {
        it.key.lowercase(Locale.US)
    })

    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /** Kind 3: the height of the system status bar in pixels, 0 where the system names none. */
    fun statusBarHeight(): Int {
        val resources = delegate as Resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, so the id check yields 0 instead
        // of throwing on lookup.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Only the first two array entries are notified, in index order. An array shorter than two
     * throws ArrayIndexOutOfBoundsException partway through, and any entries past index 1 are
     * never called.
     */
    override fun notifySession(sessionId: String, isSystem: Boolean) {
        val listeners = delegate as Array<SessionListener>
        for (i in 0 until 2) {
            listeners[i].notifySession(sessionId, isSystem)
        }
    }

    /**
     * A full match is tried first. If it fails and prefix matching is allowed, the value is also
     * accepted when the pattern matches just its beginning. For example, pattern \d{3} against
     * "12345" fails the full match but passes the prefix match. An empty pattern is rejected on
     * both paths.
     */
    override fun matchNationalNumber(value: CharSequence, desc: NumberDesc, allowPrefixMatch: Boolean): Boolean =
        matchesPattern(value, desc) || (allowPrefixMatch && desc.nationalNumberPattern.isNotEmpty() &&
            (delegate as PatternCache).getPatternForRegex(desc.nationalNumberPattern).matcher(value).lookingAt())

    fun matchesPattern(value: CharSequence, desc: NumberDesc): Boolean {
        val platformPattern = desc.nationalNumberPattern
        if (platformPattern.isEmpty()) return false
        val matcher = (delegate as PatternCache).getPatternForRegex(platformPattern).matcher(value)
        // lookingAt serves as a quick reject. matches then resets the matcher and requires the
        // whole value to match.
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    /**
     * A key matches when it is "*", equals the host, or is a dot-separated suffix of it. Key "b.c"
     * matches host "a.b.c" but not "ab.c". Values from all matching keys are flattened, and toSet
     * drops duplicates while keeping first-seen order.
     */
    fun filterByUrl(url: ParsedUrl): Set<Any?> {
        val result = (delegate as LinkedHashMap<String, Iterable<Any?>>).filter { (entry) ->
            entry == "*" || url.host == entry || url.host.endsWith(".$entry")
        }.values.flatten()
        return result.toSet()
    }

    /**
     * Uses the same host rule as filterByUrl but only asks whether any key matches, so the values
     * are never read.
     */
    fun matchesUrl(url: ParsedUrl): Boolean {
        return (delegate as LinkedHashMap<String, Any>).keys.any { entry ->
            entry == "*" || url.host == entry || url.host.endsWith(".$entry")
        }
    }

    /**
     * Parsing with a null base means only absolute URLs parse. Malformed input ends in
     * IllegalArgumentException, which is turned into a false result instead of propagating.
     */
    fun isUrlAllowed(urlStr: String): Boolean {
        val url = try {
            val parser = UrlParser()
            parser.parse(null, urlStr)
            parser.build()
        } catch (e: IllegalArgumentException) {
            null
        }
        return url != null && matchesUrl(url)
    }

    /**
     * The bundle is passed through unchanged, including when it is null.
     */
    override fun logAppEvent(bundle: Bundle?) {
        (delegate as AnalyticsConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * A fixed token is returned only for an AdjustTracker with variant 0 or 1. Any other variant,
     * or any other tracker type, gives null.
     */
    override fun resolve(tracker: ConsentStep): String? {
        if (tracker is AdjustTracker) {
            return when ((delegate as SettingsVariant).variant) {
                0 -> "q0djbm"
                1 -> "eoa0kf"
                else -> null
            }
        }
        return null
    }

    /**
     * The index is ignored, so every position returns the same delegate item.
     */
    override fun get(index: Int): ProvidedItem = delegate as ProvidedItem

    /**
     * Retrofit calls onResponse for any HTTP reply, including non-2xx codes. The whole Response is
     * passed as a success, so the resumed caller must check the status itself.
     */
    override fun onResponse(call: HttpCall<Any?>, response: HttpResponse<Any?>) {
        (delegate as Continuation<Any?>).resumeWith(Result.success(response))
    }

    /**
     * Menu providers get onPrepareMenu only when there is no presenter or its overflow menu is
     * hidden. The toolbar's own callback is then notified in both cases, if one is set.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = delegate as Toolbar
        val helper = toolbar.mMenuView.mPresenter
        if (helper == null || !helper.isOverflowMenuShowing()) {
            toolbar.mMenuHostHelper.mMenuProviders.forEach { (it as MenuProvider).onPrepareMenu(menu) }
        }
        toolbar.mMenuBuilderCallback?.onMenuModeChange(menu)
    }

    /**
     * An empty array yields null without any parsing. Otherwise the bytes are decoded as UTF-8 and
     * parsed with the logger. Only JsonParseException is caught, logged at ERROR to the USER
     * target, and turned into null; other exceptions propagate.
     */
    override fun decodeModel(model: Any?): Any? {
        val bytes = model as ByteArray
        return if (bytes.isEmpty()) {
            null
        } else {
            try {
                RecordParser.fromJson(String(bytes, Charsets.UTF_8), delegate as InternalLogger)
            } catch (e: JsonParseException) {
                (delegate as InternalLogger).log(
                    LogLevel.ERROR,
                    LogTarget.USER,
                    DeserializationErrorMessage.instance,
                    e
                )
                null
            }
        }
    }

    /**
     * The latch counts down whatever the task's outcome, so a thread blocked in await wakes up on
     * both success and failure.
     */
    override fun onComplete(task: Task<Any?>) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onChange() {
        val binding = delegate as NotificationPrefsBindingImpl
        val checked = binding.firstSwitch.isChecked
        val viewModel = binding.viewModel
        if (viewModel != null) {
            // The state is written only when the view model exists; otherwise the switch change is
            // dropped. The first switch is the master switch, the view model's allEnabled.
            viewModel.allEnabled.set(checked)
        }
    }

    /**
     * Resuming with a failure makes the suspended caller throw this throwable at its resume point.
     */
    override fun onFailure(call: HttpCall<Any?>, throwable: Throwable) {
        (delegate as Continuation<Any?>).resumeWith(Result.failure(throwable))
    }

    /**
     * Returns false when the toolbar has no menu callback, so the selection counts as unhandled.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val callback = (delegate as Toolbar).mMenuBuilderCallback
        return callback != null && callback.onMenuItemSelected(menu, item)
    }

    /**
     * The request runs on the service's own dispatcher. The reply is mapped by its type and action
     * class into one of three FingerprintResult cases. Any other combination throws
     * IllegalStateException, which the generic catch below turns into Result.failure.
     */
    suspend fun submitFingerprint(
        threeDsToken: String,
        storableHintHandler: String,
        paymentMethodData: String
    ): Result<FingerprintResult> {
        return try {
            logDebug("Submitting fingerprint automatically")
            val request = SubmitFingerprintRequest(threeDsToken, paymentMethodData)
            val service = delegate as FingerprintService
            val response = withContext(service.dispatcher) {
                service.submitFingerprint(storableHintHandler, request)
            }
            val details = response.details
            // A "completed" type with null details falls through to the unexpected-response
            // branch. The details are re-parsed from their string form into a JSONObject.
            if (response.type == "completed" && details != null) {
                logDebug("submitFingerprint: challenge completed")
                Result.success(FingerprintResult.Completed(JSONObject(details.toString())))
            } else if (response.type == "action" && response.action is RedirectAction) {
                logDebug("submitFingerprint: received new RedirectAction")
                Result.success(FingerprintResult.Redirect(response.action as RedirectAction))
            } else if (response.type == "action" && response.action is Threeds2Action) {
                logDebug("submitFingerprint: received new Threeds2Action")
                Result.success(FingerprintResult.Threeds2(response.action as Threeds2Action))
            } else {
                logDebug("submitFingerprint: unexpected response $response")
                throw IllegalStateException("Failed to retrieve 3DS2 fingerprint result")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // reported as a failed Result by the catch below.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    // Tag is "CO." followed by the simple class name without a trailing "Kt".
    private fun logDebug(message: String) {
        val level = AdyenLogLevel.DEBUG
        if (AdyenLogging.logger.shouldLog(level)) {
            // For class app.dispatch7.MultiplexHandler the tag is "CO.MultiplexHandler". A name
            // such as a.b.FooKt$1 becomes "CO.Foo". The name work happens only after shouldLog
            // passes.
            val fullName = javaClass.name
            val outerName = fullName.substringBefore('$')
            val simpleName = outerName.substringAfterLast('.')
            val tag = "CO.".plus(if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else fullName)
            AdyenLogging.logger.log(level, tag, message, null)
        }
    }

    /**
     * Only kind 8 adds the fragment's binary class keys; every other kind uses the default Object
     * text.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> {
                val fragment = delegate as PackageFragment
                "$fragment: ${fragment.`getBinaryClasses$descriptors_jvm`().keys}"
            }
            else -> super.toString()
        }
    }

    /**
     * Every branch supports only SnowplowTracker and throws IllegalStateException for any other
     * tracker. On success it returns a one-entry map under "snowplow_event" holding the built
     * event.
     */
    override fun lookup(tracker: ConsentStep): Map<String, Any?> {
        return when (kind) {
            15 -> {
                val holder = delegate as ValueHolder
                if (tracker is SnowplowTracker) {
                    val hitBuilder = SnowplowEvent((holder.value as TrackingScreen).value, "field.closed")
                    hitBuilder.label = "location_arrival"
                    mapOf("snowplow_event" to hitBuilder)
                } else {
                    throw IllegalStateException(
                        "${(holder.value as TrackingScreen).value} arrival city picker closed event is not supported for $tracker"
                    )
                }
            }
            16 -> {
                val event = delegate as NearbyCitiesEvent
                if (tracker is SnowplowTracker) {
                    val hitBuilder = SnowplowEvent(event.screen.key, "nearby_cities.shown")
                    // The label is the count in decimal, so a count of 3 becomes the label "3".
                    hitBuilder.label = event.count.toString()
                    mapOf("snowplow_event" to hitBuilder)
                } else {
                    throw IllegalStateException("${event.screen.key} Nearby cities shown event is not supported for $tracker")
                }
            }
            23 -> {
                if (tracker is SnowplowTracker) {
                    val hitBuilder = SnowplowEvent((delegate as AnalyticsScreen).category, "navigate_to_station.clicked")
                    hitBuilder.label = "trip_info"
                    mapOf("snowplow_event" to hitBuilder)
                } else {
                    throw IllegalStateException("Navigation around station clicked event is not supported for $tracker")
                }
            }
            25 -> {
                if (tracker is SnowplowTracker) {
                    val hitBuilder = SnowplowEvent("update", "show_update_ui")
                    val mode = (delegate as UpdateMode)
                    hitBuilder.label = mode.typeName
                    mapOf("snowplow_event" to hitBuilder)
                } else {
                    throw IllegalStateException("Show update ui event is not supported for $tracker")
                }
            }
            27 -> {
                if (tracker is SnowplowTracker) {
                    val hitBuilder = SnowplowEvent("in-app-notification", "cart_expired.shown")
                    hitBuilder.label = (delegate as ValueHolder).value as String
                    mapOf("snowplow_event" to hitBuilder)
                } else {
                    throw IllegalStateException("Dialog Cart Expired Shown event is not supported for $tracker")
                }
            }
            else -> {
                // Every kind not listed above lands here, so the delegate must then be a
                // PairHolder whose first and second values have the casted types.
                val holder = delegate as PairHolder
                if (tracker is SnowplowTracker) {
                    val hitBuilder = SnowplowEvent((holder.first as PermissionSource).value, "geolocation.status")
                    hitBuilder.label = (holder.second as ToggleState).key
                    mapOf("snowplow_event" to hitBuilder)
                } else {
                    throw IllegalStateException(
                        "location permission ${(holder.second as ToggleState).key} event is not supported for $tracker"
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun mapService(
            template: ServiceTemplate,
            services: List<UsercentricsService>,
            localization: LegalBasisLocalization
        ): ConsentService {
            // A service is reused only when both templateId and version match. Otherwise a
            // placeholder is built with the template's identity, category, description and flags,
            // and empty or null values everywhere else.
            var service = services.firstOrNull { template.templateId == it.a && template.version == it.b }
            if (service == null) {
                val description = template.description
                val templateId = template.templateId
                val version = template.version
                val isDeactivated = template.isDeactivated
                val categorySlug = template.categorySlug
                val isAutoUpdateAllowed = template.isAutoUpdateAllowed
                service = UsercentricsService(
                    templateId, version, null, null, "", emptyList(), null, "", "", "",
                    emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
                    null, "", null, null, null, "", "", "", "", categorySlug, null, "", "", "", "", "", null, "",
                    description, null, null, null, ConsentDisclosureObject(), null, isDeactivated, null,
                    isAutoUpdateAllowed, null, null, false
                )
            }
            val header = ServiceHeader(service.G, service.I)
            // Uses n unless it is empty, in which case f is used.
            val dataCollected = if (service.n.isEmpty()) service.f else service.n
            val id = template.templateId
            val isConsentTemplate = template is ServiceConsentTemplate
            val localizedKeys = if (isConsentTemplate) (template as ServiceConsentTemplate).j else null
            // For a consent template with keys, each key is translated through the localization
            // table, keeping the key itself when the table is null or lacks it. For example, keys
            // [k1, k2] with only k1→L1 give [L1, k2]. Otherwise the service's p list is used, or a
            // one-element list of x when p is empty.
            val legalBasis: List<String> = if (localizedKeys != null && localizedKeys.isNotEmpty()) {
                localizedKeys.map { key -> localization.c?.get(key) ?: key }
            } else {
                if (service.p.isEmpty()) listOf(service.x) else service.p
            }
            val rawDescription = service.e
            // Null or blank descriptions both normalize to an empty string.
            val serviceDescription = if (rawDescription == null || rawDescription.isBlank()) "" else rawDescription
            val processor = ServiceProcessorInfo(service.i, service.D, service.h)
            val links = ServiceLinks(service.F, service.w, service.y, service.E)
            val version = template.version
            // Non-consent templates always get false here, as they have no flag of their own.
            val consentFlag = if (isConsentTemplate) (template as ServiceConsentTemplate).k else false
            return ConsentService(
                service.m, header, dataCollected, service.o, service.j, id, legalBasis, serviceDescription,
                consentFlag, processor, service.C, service.k, links, version, service.K, service.L, service.M,
                service.N, service.O, service.P
            )
        }
    }
}
