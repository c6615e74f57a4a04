/*
 * Bundles many unrelated helpers into one class: each constructor sets a numeric kind and fills
 * the three untyped slots first, second and third, and each method casts those slots to the types
 * its own variant stores. The variants cover building a remote settings URL, deleting emoji spans
 * on key presses, a locked two-tier font result cache, assembling an upload scheduler, handling a
 * PayPal approval response, sending Adjust partner-sharing consent, checking and reading
 * browser-switch state, filling screen and activity dependencies, fetching a consent rule set,
 * formatting cookie disclosures, and matching emoji sequences against a trie. Only inject and
 * toString branch on kind; every other method assumes its caller built the instance with the
 * matching constructor, so a mismatched call fails with a ClassCastException. The font cache
 * methods are the only members that share slots through a lock, and the emoji matcher needs second
 * and third set before it runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.braberio.integration

import app.consent.flow2.ConsentRunner as Tracker
import app.managebooking.SeatMapFragment as AncillaryScreen
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.Editable
import android.text.Selection
import android.text.TextPaint
import android.util.Log
import android.util.SparseArray
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import animation.FrameDriver
import appcontext.ContextSource
import app.cart6.CheckoutFragment as CheckoutScreen
import dagger.internal.MapBuilder
import collector.CollectorCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import com.braintreepayments.api.BrowserSwitchException
import com.braintreepayments.api.BrowserSwitchOptions
import com.braintreepayments.api.HttpResponseCallback
import com.braintreepayments.api.browserSwitchException
import com.google.firebase.messaging.y_2
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosure
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureType
import com.usercentrics.tcf.core.model.gvl.Purpose
import androidx.collection.SimpleArrayMap as CompactMap
import androidx.collection.LruCache as MergedState
import app.payment4.PaymentSupport as DetailComponent
import app.city.CityPickerFragment as ConnectionsScreen
import consentformat.PurposeTransforms
import cyvotra.CookieInformationLabels
import cyvotra.LabeledSection
import de.braberio.activity.MainActivity
import de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity
import de.braberio.ancillary.ui.seatreservation.SeatReservationTripsActivity
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity
import de.braberio.cart.ui.expiration.WelvoLiaReceiver
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import de.braberio.checkout.ui.payment.InvoiceActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import de.braberio.connections.data.rti.notification.RtiNotificationReceiver
import de.braberio.connections.ui.autocomplete.city.CityPickerActivity
import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity
import de.braberio.connections.ui.rti.RtiActivity
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.deeplink.ui.RedirectActivity
import de.braberio.exploration.ui.caldalio.CaldaLioActivity
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity
import de.braberio.notification.ui.FusionPushService
import de.braberio.notification.ui.NotificationClickReceiver
import de.braberio.orders.ui.departure.DepartureNotificationReceiver
import de.braberio.orders.ui.geofencing.ArrivalNotificationInteractionReceiver
import de.braberio.orders.ui.geofencing.ArrivalNotificationReceiver
import de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver
import de.braberio.orders.ui.mytickets.FindTicketActivity
import de.braberio.orders.ui.rebooking.RebookWebViewActivity
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity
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
import de.braberio.search.ui.filter.BraroBexActivity
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import de.braberio.settings.ui.SettingsActivity
import de.braberio.settings.ui.SettingsFragment
import de.braberio.settings.ui.notifications.NotificationPreferencesActivity
import de.braberio.settings.ui.notifications.NotificationPreferencesFragment
import de.braberio.support.ui.about.AboutActivity
import de.braberio.support.ui.more.legal.LegalNoticeWebViewActivity
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters as ClassifierInfo
import app.payment.PaymentSignatureRepository as DetailRepository
import app.payment7.ScreenFragment as DetailScreen
import app.wiring.AppComponent
import emoji.EmojiCallback
import androidx.emoji2.text.EmojiSpan as EmojiGlyphSpan
import emoji.EmojiMetadata
import emoji.EmojiNode
import emoji.GlyphChecker
import emoji.ProcessorState
import endpoints.NetworkResolver
import exclusions.ExclusionCollector
import caldalio.CaldaLioFragment as ExplorationScreen
import androidx.compose.ui.text.font.AsyncTypefaceCache.Key as FontCacheKey
import androidx.compose.ui.text.font.AsyncTypefaceCache.AsyncTypefaceResult as FontLoadResult
import androidx.compose.ui.text.font.PlatformFontLoader as FontLoader
import androidx.compose.ui.text.font.Font as FontSpec
import androidx.compose.runtime.State as ValueState
import app.pkginfo.PackageLookup as ContextFormatter
import frames.FrameCallbackTask
import holders.ValueBox
import home.HomeFragment as HomeScreen
import di.provider.ValueProvider as InstanceHolder
import di.provider.Provider2 as InstanceProvider
import dagger.internal.DoubleCheck as Memoizer
import di.provider.SwitchProvider as SwitchingProvider
import injection.DispatchingInjector
import injection.MembersInjector
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import launching.LaunchHelper
import app.ui.state.Registry as ListModule
import app.payment.adyen2.WebComponentPaymentFragment as ListScreen
import logging.Logger
import app.util3.EventMapper as DetailModule
import navigation.Navigator
import network.HttpResponse
import network.RestClient
import org.json.JSONException
import org.json.JSONObject
import app.tickets.TicketListFragment as OrdersScreen
import network.result.PixPaymentRepositoryFactory as OverviewRepository
import payment.pix.PixPaymentFragment as OverviewScreen
import paymentsdk.BrowserSwitchStore
import paymentsdk.PaymentConfiguration
import paymentsdk.RequestChain
import paymentsdk.TrackingIntegration
import paypalcore.PayPalBridge
import paypalresponse.ApprovalResponse
import paypalresult.PayPalResult
import paypalresult.PayPalResultListener
import androidx.compose.ui.text.platform.SynchronizedObject as LockObject
import platform.SpanProvider
import provision.ValueSource
import kotlin.ranges.IntRange as ArgumentSpan
import records.MultiRecord
import app.core.misc.SessionLifecycleClient as ScreenComponent
import app.core.misc.MultiTypeHolder as PixComponent
import sofortnavigation.AdyenSofortActivityHolder as SofortNavigator
import payment6.CreditCardFragmentLauncher as CreditCardNavigator
import javax.inject.Provider
import records.ValueHolder
import riskdata.RiskRequest
import search2.RouteResolver
import routetracking.RouteTracker
import app.trip3.SeatReservationFragment as SeatReservationScreen
import app.lannerio.LegalNoticeFragment as ServiceEntry
import sessionsettings.ApplicationDetails
import shared.Aggregate
import app.stations.AutoCompleteStationFragment as StationSearchScreen
import app.more2.MoreFragment as SupportScreen
import switching.SwitchRequest
import com.braintreepayments.api.browserswitch.R.string as BrowserSwitchStrings
import androidx.core.graphics.PaintCompat as GlyphSupport
import transport.EventStore
import transport.SchedulerConfig
import transport.UploadScheduler
import app.checkout5.CheckoutModelAdapter as OverviewModule
import app.checkout5.CheckoutUtils as ScreenDecorator
import androidx.core.view.SoftwareKeyboardControllerCompat as ViewHandle
import app.di.screen.ScreenProviderFactory as ScreenModuleFactory
import viewsupport.ViewTasks

/**
 * Holds up to three values whose meaning depends on [kind]; each constructor
 * sets up one variant and each member works on the variant it belongs to.
 */
class IntegrationHub : ContentInfoSource, HttpResponseCallback, ValueSource, MembersInjector {
    /**
     * Tag set by every constructor; inject and toString read it to pick a branch, and no other
     * member reads it.
     */
    @JvmField
    var kind: Int = 0

    /**
     * First value slot, whose type depends on kind: for example a Uri for kind 0, an AppComponent
     * for kinds 16 to 19, a Logger for kind 27, and the LRU font cache for kind 13.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second value slot: for example the link Uri for kind 0, the permanent font map for kind 13,
     * the emoji metadata repository for kind 23, and the head holder for kind 25.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third value slot: for example the ClipDescription for kind 0, the lock object for the kind
     * 13 font cache, the request chain for kind 2, and the memoized screen provider for kinds 16
     * to 18.
     */
    @JvmField
    var third: Any? = null

    /**
     * Stores the four values exactly as passed, without checks, so the caller is responsible for
     * pairing kind with matching slot types.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    companion object {
        /**
         * Expects a hub built by the ApplicationDetails constructor (kind 26): first supplies the
         * app id and build versions, and third supplies the host.
         */
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun settingsUrl(fetcher: IntegrationHub): URL {
            // The path is fixed as spi/v2/platforms/android/gmp, then the app id, then settings;
            // Uri.Builder encodes each appended segment on its own.
            val builder = Uri.Builder().scheme("https").authority(fetcher.third as String).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val details = fetcher.first as ApplicationDetails
            val settingsBuilder = builder.appendPath(details.appId).appendPath("settings")
            val androidDetails = details.androidDetails
            val queryBuilder = settingsBuilder.appendQueryParameter("build_version", androidDetails.buildVersion)
                .appendQueryParameter("display_version", androidDetails.displayVersion)
            // URL parsing can throw MalformedURLException, which the annotation passes on to the
            // caller.
            return URL(queryBuilder.build().toString())
        }

        /** Deletes a whole emoji span when the cursor sits at or inside it. */
        @JvmStatic
        fun deleteEmojiSpan(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {
            // Any held modifier such as Shift or Alt returns false, so the key event falls through
            // to normal handling.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            // Only a collapsed cursor qualifies; a selected range or a missing selection (-1)
            // returns false without touching the text.
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                // With equal start and end, getSpans also returns spans that merely begin or end
                // at the cursor, which the forward and backward rules below depend on.
                val spans = editable.getSpans(selectionStart, selectionEnd, EmojiGlyphSpan::class.java)
                if (spans != null && spans.size > 0) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        // Forward delete takes a span starting at the cursor, backspace takes a
                        // span ending at it, and either direction takes a span that strictly
                        // contains it. Example: for a span over [4,6) with the cursor at 6,
                        // backspace deletes 4..6, while forward delete leaves the text alone
                        // because 4 differs from 6 and 6 is not inside.
                        if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart
                            || selectionStart > spanStart && selectionStart < spanEnd
                        ) {
                            // Removes the whole span range in one edit; only the first matching
                            // span is deleted, and true tells the caller the key was consumed.
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Writes a loaded result into the kind 13 cache: a null value goes into the unbounded
         * SimpleArrayMap so the miss is remembered, and a non-null value goes into the
         * size-limited LruCache.
         */
        @JvmStatic
        internal fun storeResult(cache: IntegrationHub, font: FontSpec?, loader: FontLoader, value: Any?) {
            // Throws NullPointerException for a null font; the key pairs the font with the
            // loader's cacheKey, so the same font loaded through different loaders is cached
            // separately.
            val key = FontCacheKey(font!!, loader.cacheKey)
            // Uses the same lock as cachedResult and runCached, so reads and writes to the two
            // maps never interleave.
            synchronized(cache.third as LockObject) {
                if (value == null) {
                    (cache.second as CompactMap<FontCacheKey, FontLoadResult>).put(key, FontLoadResult(null))
                } else {
                    (cache.first as MergedState<FontCacheKey, FontLoadResult>).put(key, FontLoadResult(value))
                }
            }
        }
    }

    /**
     * Builds a new UploadScheduler on every call and asks the two ValueSources in first and second
     * for fresh values each time; third must be a ValueBox holding a ContextSource.
     */
    override fun provide(): Any? {
        val store = (first as ValueSource).provide()
        val config = (second as ValueSource).provide() as SchedulerConfig
        val context = ((third as ValueBox).value as ContextSource).context
        return UploadScheduler(store as EventStore, config, context)
    }

    /**
     * Content-info accessor for the kind 0 constructor, which stores the content Uri in first.
     */
    override fun contentUri(): Uri? {
        return first as Uri?
    }

    /**
     * Does nothing when called.
     */
    override fun requestPermission() {}

    /**
     * Returns the link Uri, which the kind 0 constructor stores in second.
     */
    override fun linkUri(): Uri? {
        return second as Uri?
    }

    /**
     * Completion callback for the kind 2 constructor: third holds the RequestChain whose target
     * supplies the configuration, the activity, the bridge and the listener (as the casts below
     * read them), first holds the source string, and second holds the CollectorCallback. The
     * listener always receives exactly one of a result or an exception.
     */
    override fun onResult(body: String?, error: Exception?) {
        val chain = third as RequestChain
        // A null body means the request failed, so the given error is passed to the listener with
        // a null result.
        if (body != null) {
            val failure: JSONException
            try {
                // The result is created before parsing; if parsing throws JSONException, the
                // result is dropped and only the exception reaches the listener.
                val result = PayPalResult((chain.target as y_2).c as PaymentConfiguration)
                result.source = first as String?
                val redirectUrl = ApprovalResponse.parse(body).redirectUrl
                val client = chain.target as y_2
                // A response without a redirect URL still produces a result, but its token,
                // metadata id and approval URL stay unset.
                if (redirectUrl != null) {
                    val uri = Uri.parse(redirectUrl)
                    // Prefers the ba_token query parameter and falls back to token; for example
                    // "…?token=abc" yields abc when ba_token is absent.
                    var token = uri.getQueryParameter("ba_token")
                    if (token == null) {
                        token = uri.getQueryParameter("token")
                    }
                    val configuration = client.c as PaymentConfiguration
                    // A configured riskCorrelationId is used directly, so the risk request below
                    // is built and submitted only when none is configured.
                    var clientMetadataId = configuration.riskCorrelationId
                    if (clientMetadataId == null) {
                        val request = RiskRequest(configuration.merchantKey)
                        request.deviceData =
                            ((client.e as PayPalBridge).collector as RequestChain).deviceData(client.d as FragmentActivity)
                        if (token != null) {
                            // Keeps at most the first 32 characters: a 40-character token is cut
                            // to 32, and a 10-character token is kept whole.
                            request.token = token.substring(0, Math.min(token.length, 32))
                        }
                        // The id returned from submitting the risk request becomes the result's
                        // clientMetadataId; the second slot's CollectorCallback goes along with
                        // the request.
                        clientMetadataId = ((client.e as PayPalBridge).collector as RequestChain)
                            .submit(client.d as FragmentActivity, request, second as CollectorCallback)
                    }
                    if (token != null) {
                        result.approvalToken = token
                    }
                    result.clientMetadataId = clientMetadataId
                    result.approvalUrl = uri.toString()
                }
                (client.b as PayPalResultListener).onPayPalResult(result, null)
                // Returning here skips the error callback below; only JSONException is caught, so
                // any other exception propagates to the caller.
                return
            } catch (e: JSONException) {
                failure = e
            }
            ((chain.target as y_2).b as PayPalResultListener).onPayPalResult(null, failure)
        } else {
            ((chain.target as y_2).b as PayPalResultListener).onPayPalResult(null, error)
        }
    }

    /**
     * Always returns null, whatever the kind.
     */
    override fun inputContentInfo(): Any? {
        return null
    }

    /**
     * Returns the ClipDescription that the kind 0 constructor stores in third.
     */
    override fun getDescription(): ClipDescription? {
        return third as ClipDescription?
    }

    /**
     * Needs first to be a TrackingIntegration (kind 3). Sends the same granted flag for the
     * install, events and sessions settings of one partner, and returns true only when tracking
     * the sharing call does not throw.
     */
    fun applyAdjustConsent(partner: String?, granted: Boolean): Boolean {
        val integration = first as TrackingIntegration
        var applied: Boolean
        try {
            val sharing = AdjustThirdPartySharing(null)
            sharing.addPartnerSharingSetting(partner, "install", granted)
            sharing.addPartnerSharingSetting(partner, "events", granted)
            sharing.addPartnerSharingSetting(partner, "sessions", granted)
            Adjust.trackThirdPartySharing(sharing)
            applied = true
        } catch (e: Exception) {
            (integration.logger as Logger).warning("Failed to apply consent to Adjust", e)
            applied = false
        }
        return applied
    }

    /**
     * Checks run in a fixed order: a requestCode of Int.MIN_VALUE fails first, then a missing
     * return scheme together with a missing app link fails, then a given return scheme must
     * resolve to at least one activity. When only an app link is set, no resolution check is made.
     */
    @Throws(BrowserSwitchException::class)
    fun assertCanPerformBrowserSwitch(activity: FragmentActivity, options: BrowserSwitchOptions) {
        val applicationContext = activity.applicationContext
        val requestCode = options.requestCode
        val returnUrlScheme = options.returnUrlScheme as String?
        val message: String?
        if (requestCode != Int.MIN_VALUE) {
            if (returnUrlScheme == null && options.appLinkUri as Uri? == null) {
                message = activity.getString(BrowserSwitchStrings.error_app_link_uri_or_return_url_required)
            } else if (returnUrlScheme != null) {
                val target = returnUrlScheme + "://"
                val intent = Intent("android.intent.action.VIEW", Uri.parse(target))
                intent.addCategory("android.intent.category.DEFAULT")
                intent.addCategory("android.intent.category.BROWSABLE")
                // The VIEW intent carries the DEFAULT and BROWSABLE categories; an empty query
                // result means no installed activity would receive the return deep link.
                if (applicationContext.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
                    message = activity.getString(BrowserSwitchStrings.error_device_not_configured_for_deep_link)
                } else {
                    message = null
                }
            } else {
                message = null
            }
        } else {
            message = activity.getString(BrowserSwitchStrings.error_request_code_invalid)
        }
        if (message != null) {
            // Throws only after all checks, and the localized message reports the first check that
            // failed; a null message means the switch may proceed.
            throw browserSwitchException(message)
        }
    }

    /**
     * Builds a new class-to-injector map on every call; first must be an AppComponent, and the 59
     * put calls below match the presized capacity.
     */
    fun androidInjector(): DispatchingInjector {
        val builder = MapBuilder.newMapBuilder<Class<*>, Any?>(59)
        val component = first as AppComponent
        builder.put(SeatReservationTripsActivity::class.java, component.seatReservationTripsActivityInjector)
        builder.put(SeatReservationScreen::class.java, component.seatReservationScreenInjector)
        builder.put(AncillaryScreen::class.java, component.ancillaryScreenInjector)
        builder.put(SeatReservationActivity::class.java, component.seatReservationActivityInjector)
        builder.put(EditLuggageActivity::class.java, component.editLuggageActivityInjector)
        builder.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjector)
        builder.put(CheckoutActivity::class.java, component.checkoutActivityInjector)
        builder.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjector)
        builder.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjector)
        builder.put(PassengerActivity::class.java, component.passengerActivityInjector)
        builder.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjector)
        builder.put(InvoiceActivity::class.java, component.invoiceActivityInjector)
        builder.put(CheckoutScreen::class.java, component.checkoutScreenInjector)
        builder.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjector)
        builder.put(FusionPushService::class.java, component.fusionPushServiceInjector)
        builder.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjector)
        builder.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjector)
        builder.put(CityPickerActivity::class.java, component.cityPickerActivityInjector)
        builder.put(StationSearchScreen::class.java, component.stationSearchScreenInjector)
        builder.put(ConnectionsScreen::class.java, component.connectionsScreenInjector)
        builder.put(StationDetailActivity::class.java, component.stationDetailActivityInjector)
        builder.put(RtiActivity::class.java, component.rtiActivityInjector)
        builder.put(RedirectActivity::class.java, component.redirectActivityInjector)
        builder.put(CaldaLioActivity::class.java, component.caldaLioActivityInjector)
        builder.put(ExplorationScreen::class.java, component.explorationScreenInjector)
        builder.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjector)
        builder.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjector)
        builder.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjector)
        builder.put(
            ArrivalNotificationInteractionReceiver::class.java,
            component.arrivalNotificationInteractionReceiverInjector
        )
        builder.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjector)
        builder.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjector)
        builder.put(FindTicketActivity::class.java, component.findTicketActivityInjector)
        builder.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjector)
        builder.put(OrdersScreen::class.java, component.ordersScreenInjector)
        builder.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjector)
        builder.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjector)
        builder.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjector)
        builder.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjector)
        builder.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjector)
        builder.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjector)
        builder.put(AdyenPixActivity::class.java, component.adyenPixActivityInjector)
        builder.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjector)
        builder.put(PayFreeActivity::class.java, component.payFreeActivityInjector)
        builder.put(PayPalActivity::class.java, component.payPalActivityInjector)
        builder.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjector)
        builder.put(SatispayActivity::class.java, component.satispayActivityInjector)
        builder.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjector)
        builder.put(BraroBexActivity::class.java, component.braroBexActivityInjector)
        builder.put(SearchResultsActivity::class.java, component.searchResultsActivityInjector)
        builder.put(SettingsActivity::class.java, component.settingsActivityInjector)
        builder.put(SettingsFragment::class.java, component.settingsFragmentInjector)
        builder.put(AboutActivity::class.java, component.aboutActivityInjector)
        builder.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjector)
        builder.put(SupportScreen::class.java, component.supportScreenInjector)
        builder.put(MainActivity::class.java, component.mainActivityInjector)
        builder.put(HomeScreen::class.java, component.homeScreenInjector)
        builder.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjector)
        builder.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjector)
        // This entry comes from the hub's own third slot, the SwitchingProvider that the kind 19
        // constructor creates with this, rather than from a component field.
        builder.put(ServiceEntry::class.java, third as SwitchingProvider)
        val injectors = builder.build()
        // The finished map is handed to DispatchingInjector, which picks an injector by the class
        // of the instance being injected.
        return DispatchingInjector(injectors)
    }

    /**
     * Read-only lookup in the kind 13 cache: it checks the LRU first and then the permanent map,
     * and returns null when neither has the key; it never loads anything.
     */
    internal fun cachedResult(font: FontSpec?, loader: FontLoader): FontLoadResult? {
        val key = FontCacheKey(font!!, loader.cacheKey)
        var result: FontLoadResult?
        synchronized(third as LockObject) {
            // A get on LruCache also marks the entry as recently used, which shields it from
            // eviction.
            result = (first as MergedState<FontCacheKey, FontLoadResult>).get(key)
            if (result == null) {
                result = (second as CompactMap<FontCacheKey, FontLoadResult>).get(key)
            }
        }
        return result
    }

    /**
     * Matches the activity's launch intent against the pending request stored for the application
     * context. It returns status 1 with the data Uri on a match, status 2 with no Uri when nothing
     * matches but the request asks for cancellation notices, and null otherwise, including when
     * there is no pending request or no intent.
     */
    fun resultFromIntent(activity: FragmentActivity): Aggregate? {
        val intent = activity.intent
        val applicationContext = activity.applicationContext
        val request = BrowserSwitchStore.pendingRequest(applicationContext)
        var result: Aggregate? = null
        if (request != null && intent != null) {
            val data = intent.data
            if (data != null) {
                val scheme = data.scheme
                if (scheme != null && scheme.equals(request.returnUrlScheme as String?, ignoreCase = true)) {
                    return Aggregate(1, request, data)
                }
                val appLinkUri = request.appLinkUri as Uri?
                if (appLinkUri != null && data.scheme.equals(appLinkUri.scheme)
                    && data.host.equals(appLinkUri.host)
                ) {
                    return Aggregate(1, request, data)
                }
            }
            // This is also reached when the intent carries no data at all.
            if (request.shouldNotifyCancellation) {
                result = Aggregate(2, request, null)
            }
        }
        return result
    }

    /**
     * Fills the dependencies of the instance according to kind; each branch casts instance to the
     * screen type its constructor was built for, so the wrong instance type throws
     * ClassCastException.
     */
    override fun inject(instance: Any?) {
        when (kind) {
            16 -> {
                val screen = instance as ListScreen
                // Kind 16 takes its navigator from the screen component's extra Provider, which is
                // resolved at injection time.
                screen.navigator = ((second as ScreenComponent).extra as Provider<*>).get() as SofortNavigator
                screen.viewModelFactory =
                    (first as AppComponent).viewModelFactoryProvider.get() as ViewModelProvider.Factory
                screen.paymentExternalNavigator = ScreenDecorator(20)
                // Wrapping third in Memoizer.lazy defers building the action component until
                // actionComponent is first used.
                screen.actionComponent = Memoizer.lazy(third as Provider<*>)
            }
            17 -> {
                val screen = instance as DetailScreen
                val screenComponent = second as DetailComponent
                // Kind 17 takes its navigator from the screen component's holder Provider and its
                // repository from repositoryProvider, both resolved on each inject call.
                screen.navigator = (screenComponent.holder as Provider<*>).get() as CreditCardNavigator
                screen.viewModelFactory =
                    (first as AppComponent).viewModelFactoryProvider.get() as ViewModelProvider.Factory
                screen.repository = (screenComponent.repositoryProvider as InstanceProvider).get() as DetailRepository
                screen.paymentExternalNavigator = ScreenDecorator(20)
                // The third slot already holds a memoizing provider; Memoizer.lazy wraps it again
                // so that it is resolved on first use.
                screen.actionComponent = Memoizer.lazy(third as Provider<*>)
            }
            18 -> {
                val screen = instance as OverviewScreen
                val screenComponent = second as PixComponent
                screen.navigator = screenComponent.navigator()
                val component = first as AppComponent
                screen.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                screen.repository =
                    (screenComponent.repositoryProvider as InstanceProvider).get() as OverviewRepository
                // Only kind 18 sets a tracker, taken from the app component's trackerProvider.
                screen.tracker = component.trackerProvider.get() as Tracker
                screen.paymentExternalNavigator = ScreenDecorator(20)
                screen.actionComponent = Memoizer.lazy(third as Provider<*>)
            }
            else -> {
                // Every kind other than 16, 17 and 18 is treated as a CheckoutActivity injection;
                // the kind 19 constructor sets up first and third for this branch.
                val activity = instance as CheckoutActivity
                // Calls androidInjector, so each injected activity receives a freshly built
                // dispatching map.
                activity.androidInjector = androidInjector()
                val component = first as AppComponent
                activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                // The navigator wraps the application context from the component's
                // applicationContextProvider.
                activity.navigator = ContextFormatter(component.applicationContextProvider.get() as Context, 1)
            }
        }
    }

    /**
     * Reads a result saved as JSON in private preferences. A missing entry returns null; malformed
     * JSON, or a missing status, deepLinkUrl or browserSwitchRequest field, throws JSONException,
     * which is logged at debug level and also yields null.
     */
    fun pendingResult(context: Context): Aggregate? {
        val applicationContext = context.applicationContext
        val sharedPreferences: SharedPreferences = applicationContext.applicationContext
            .getSharedPreferences("com.braintreepayment.browserswitch.persistentstore", Context.MODE_PRIVATE)
        var result: Aggregate? = null
        val json = sharedPreferences.getString("browserSwitch.result", null)
        if (json != null) {
            try {
                val stored = JSONObject(json)
                val status = stored.getInt("status")
                val deepLinkUrl = stored.getString("deepLinkUrl")
                val requestJson = stored.getString("browserSwitchRequest")
                // For example, a stored status of 1 gives an Aggregate with status 1, the parsed
                // request and the parsed deep-link Uri.
                result = Aggregate(status, SwitchRequest.fromJson(requestJson), Uri.parse(deepLinkUrl))
            } catch (e: JSONException) {
                Log.d("BrowserSwitch", e.message)
                Log.d("BrowserSwitch", Arrays.toString(e.stackTrace))
            }
        }
        return result
    }

    /**
     * Needs the kind 27 constructor. The URL is the resolver's base URL, then /ruleSet/, then the
     * id, then .json: base B with id "abc" gives B/ruleSet/abc.json.
     */
    suspend fun fetchRuleSet(id: String?, headers: Map<*, *>?): Any? {
        try {
            val url = (second as NetworkResolver).baseUrl() + "/ruleSet/" + id + ".json"
            val restClient = third as RestClient
            val response = restClient.get(url, headers)
            // Only status 403 is turned into the "Unable to find the Rule Set" error; every other
            // status, such as 404 or 500, is returned to the caller unchanged.
            if ((response as HttpResponse).statusCode == 403) {
                throw UsercentricsException(
                    "Unable to find the Rule Set, please make sure your ruleSetID is correct.",
                    null
                )
            }
            return response
        } catch (e: Throwable) {
            (first as Logger).error("Failed while fetching ruleSet using id: " + id, e)
            if (e is UsercentricsException) {
                throw e
            }
            // Any other error is wrapped, with the original as its cause, so callers only ever see
            // UsercentricsException.
            throw UsercentricsException("Something went wrong while fetching the Rule Set.", e)
        }
    }

    /** Checks once per metadata entry whether the paint can draw the emoji itself and caches the answer. */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        // The low two bits of cacheState record the answer: 0 means not yet checked, 2 means the
        // paint has the glyph, and 1 means it does not. The check therefore runs once per metadata
        // entry.
        if ((metadata.cacheState and 3) == 0) {
            val checker = third as GlyphChecker
            val item = metadata.metadataItem()
            val offset = item.fieldOffset(8)
            if (offset != 0) {
                (item.buffer as ByteBuffer).getShort(offset + item.position)
            }
            // Reuses one shared builder, created on first use, instead of allocating a new one per
            // call; setLength(0) clears text left over from the previous call.
            val builders = GlyphChecker.textBuilder
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            var index = start
            // Copies chars from start up to end, so surrogate pairs are carried over unchanged.
            while (index < end) {
                builder.append(sequence[index])
                index++
            }
            val paint: TextPaint = checker.paint
            val text = builder.toString()
            // PaintCompat.hasGlyph asks whether the paint's typeface can draw the whole string as
            // a glyph on its own.
            val supported = GlyphSupport.hasGlyph(paint, text)
            val kept = metadata.cacheState and 4
            // Bit 4 is kept and the low bits are replaced; for example, state 4 with the glyph
            // present becomes 6, and (6 and 3) == 2 then returns true.
            metadata.cacheState = if (supported) kept or 2 else kept or 1
        }
        return (metadata.cacheState and 3) == 2
    }

    /**
     * Returns false only when the state still holds the same instance captured at construction and
     * the parent is null or itself not current; in every other case it returns true. Each parent
     * is checked recursively in the same way.
     */
    fun isCurrent(): Boolean {
        if ((first as ValueState<*>).value === third) {
            val parent = second as IntegrationHub?
            if (parent == null || !parent.isCurrent()) {
                return false
            }
        }
        return true
    }

    /**
     * Needs the kind 4 constructor. Produces one labeled section per disclosure: the lines hold
     * type, cookie duration and refresh, domain and purposes, and each line appears only when its
     * data is present.
     */
    fun disclosureEntries(): ArrayList<LabeledSection> {
        val disclosures = (first as ConsentDisclosureObject).a as Iterable<ConsentDisclosure>
        // Presizes the list to the collection's size when it is a Collection and to 10 otherwise.
        val entries = ArrayList<LabeledSection>(if (disclosures is Collection<*>) disclosures.size else 10)
        for (disclosure in disclosures) {
            val lines = ArrayList<String>()
            val type = disclosure.b
            val labels = second as CookieInformationLabels
            if (type != null) {
                // Locale.ROOT keeps lowercasing the same on every device locale, so COOKIE always
                // becomes "cookie".
                val typeName = type.name.lowercase(Locale.ROOT)
                lines.add(labels.type + ": " + typeName)
            }
            val cookieType = ConsentDisclosureType.COOKIE
            if (disclosure.b == cookieType) {
                val maxAge = disclosure.d
                // A null or non-positive max age shows "-"; for example, 86400 is passed to
                // formatDuration while 0 prints "-".
                val seconds: Long = maxAge ?: 0L
                val duration = if (seconds > 0L) labels.formatDuration(seconds) else "-"
                lines.add(labels.duration + ": " + duration)
                // Cookie refresh is shown with the yes or no label from the labels object.
                val refresh = if (disclosure.e) labels.yes else labels.no
                lines.add(labels.cookieRefresh + ": " + refresh)
            }
            var title = ""
            val domain = disclosure.g
            var domainText: String = domain ?: ""
            // A blank or null domain adds no domain line. "*" shows the any-domain label, and
            // other values starting with "*" show the subdomains label.
            if (!domainText.isBlank()) {
                if (domain == "*") {
                    domainText = labels.anyDomain
                } else if (domainText.startsWith("*", false)) {
                    domainText = labels.subdomains
                }
                lines.add(labels.domain + ": " + domainText)
            }
            val purposeNames = ArrayList<String>()
            // Each purpose number is truncated to an int and used as a string key into the
            // third-slot map, so 3 looks up "3". Ids with no entry or no name are skipped.
            for (number in disclosure.f as Iterable<Number>) {
                val key = number.toInt().toString()
                val purpose = (third as Map<*, *>)[key] as Purpose?
                val purposeName = purpose?.name
                if (purposeName != null) {
                    purposeNames.add(purposeName)
                }
            }
            // Names are joined with the default ", " separator after the label transform is
            // applied to each one.
            val purposesText: String = purposeNames.joinToString(transform = PurposeTransforms.label)
            if (!purposesText.isBlank()) {
                lines.add(labels.purposes + ": " + purposesText)
            }
            // The title is the identifier when it is non-blank, otherwise the name, otherwise
            // empty; a heading is added even when the title is empty.
            val identifier = disclosure.a
            if (identifier != null && !identifier.isBlank()) {
                title = identifier
            } else {
                val name = disclosure.c
                if (name != null) {
                    title = name
                }
            }
            val heading = labels.identifier + ": " + title
            entries.add(LabeledSection(heading, lines))
        }
        return entries
    }

    /** Walks the emoji trie over [start, end) and reports every complete emoji to [callback]. */
    fun process(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojis: Int,
        processAll: Boolean,
        callback: EmojiCallback
    ): Any? {
        // Each call starts a fresh walk from the trie root held by the second slot's metadata
        // repository.
        val state = ProcessorState((second as MultiRecord).root as EmojiNode)
        var index = start
        // Reads the first code point immediately, so start must be a valid index into the
        // sequence.
        var codePoint = Character.codePointAt(sequence, index)
        var keepGoing = true
        var found = 0
        // Each pass of the outer loop starts a new candidate at index; the return after the inner
        // loop means the outer loop repeats only through continue@outer.
        outer@ while (true) {
            val segmentStart = index
            // Stops at end, once found reaches maxEmojis, or after the callback returns false.
            while (index < end && found < maxEmojis && keepGoing) {
                val children: SparseArray<*>? = (state.currentNode as EmojiNode).children
                val child: EmojiNode?
                if (children == null) {
                    child = null
                } else {
                    child = children.get(codePoint) as EmojiNode?
                }
                val action: Int
                // State 2 means a walk is in progress; otherwise the first code point that has a
                // child starts a walk at depth 1.
                if (state.state != 2) {
                    if (child == null) {
                        state.reset()
                        action = 1
                    } else {
                        state.state = 2
                        state.currentNode = child
                        state.depth = 1
                        action = 2
                    }
                } else if (child != null) {
                    state.currentNode = child
                    state.depth++
                    action = 2
                } else if (codePoint == 65038) {
                    state.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val node = state.currentNode as EmojiNode
                    if (node.metadata != null) {
                        // A one-code-point match counts only when prefersEmojiStyle() is true;
                        // longer matches count whenever the node carries metadata.
                        if (state.depth == 1) {
                            if (!state.prefersEmojiStyle()) {
                                state.reset()
                                action = 1
                            } else {
                                state.flushNode = state.currentNode as EmojiNode
                                state.reset()
                                action = 3
                            }
                        } else {
                            state.flushNode = node
                            state.reset()
                            action = 3
                        }
                    } else {
                        state.reset()
                        action = 1
                    }
                } else {
                    action = 2
                }
                state.lastCodepoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // Without processAll, an emoji the font already draws is not reported. The
                        // code point that ended the match is not consumed, so the next segment
                        // examines it again from the root.
                        if (!processAll && hasGlyph(sequence, segmentStart, index, (state.flushNode as EmojiNode).metadata!!)) {
                            continue@outer
                        }
                        // The callback's return value decides whether scanning goes on, and each
                        // reported emoji adds one to found.
                        keepGoing = callback.handle(sequence, segmentStart, index, (state.flushNode as EmojiNode).metadata!!)
                        found++
                        continue@outer
                    }
                    // Action 2 advances one code point, which is two chars for a surrogate pair,
                    // and reads the next code point only while it is still in range.
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // Action 1 drops the partial walk and restarts one code point after segmentStart;
                // a walk over A then B that fails at C therefore restarts at B.
                index = Character.charCount(Character.codePointAt(sequence, segmentStart)) + segmentStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // At the end of input, a walk still in progress is reported under the same rules as a
            // mid-text match; the callback's return value is ignored here.
            if (state.state == 2 && (state.currentNode as EmojiNode).metadata != null
                && (state.depth > 1 || state.prefersEmojiStyle()) && found < maxEmojis && keepGoing
                && (processAll || !hasGlyph(sequence, segmentStart, index, (state.currentNode as EmojiNode).metadata!!))
            ) {
                callback.handle(sequence, segmentStart, index, (state.currentNode as EmojiNode).metadata!!)
            }
            // The result comes from the callback, so what process returns depends on the callback
            // passed in.
            return callback.result()
        }
    }

    /**
     * For kind 25, prints the class name followed by the chained values in braces; every other
     * kind uses the default Object string.
     */
    override fun toString(): String {
        when (kind) {
            25 -> {
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                // Starts after the head holder created by the constructor, so the head's own value
                // is never printed.
                var holder = (second as ValueHolder).next as ValueHolder?
                var separator = ""
                while (holder != null) {
                    val value = holder.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Arrays print through deepToString with the outer brackets trimmed:
                        // values 1 and an int array {2,3} under name N print "N{1, [2, 3]}", and a
                        // null value prints "null".
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.next as ValueHolder?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /** Returns a cached font result or loads it once and caches it. */
    internal suspend fun runCached(font: FontSpec?, loader: FontLoader, load: suspend () -> Any?): Any? {
        val key = FontCacheKey(font!!, loader.cacheKey)
        // The lock is released before load runs, because a suspend call cannot run inside
        // synchronized; two callers that miss at the same time each run load and each store a
        // result.
        synchronized(third as LockObject) {
            var cached = (first as MergedState<FontCacheKey, FontLoadResult>).get(key)
            if (cached == null) {
                cached = (second as CompactMap<FontCacheKey, FontLoadResult>).get(key)
            }
            if (cached != null) {
                // A cached miss holds a null result, so a font that failed once returns null
                // without being loaded again.
                return cached.result
            }
        }
        val value = load.invoke()
        // Storing follows the same rule as storeResult: null goes to the permanent map and any
        // other value goes to the LRU.
        synchronized(third as LockObject) {
            if (value == null) {
                (second as CompactMap<FontCacheKey, FontLoadResult>).put(key, FontLoadResult(null))
            } else {
                (first as MergedState<FontCacheKey, FontLoadResult>).put(key, FontLoadResult(value))
            }
        }
        return value
    }

    /**
     * Needs the kind 6 constructor. Writes one row into the three parallel arrays; an index
     * outside 0 until size throws ArrayIndexOutOfBoundsException.
     */
    fun setRow(index: Int, ints: IntArray?, secondInts: IntArray?, strings: Array<String>?) {
        (first as Array<Array<String>?>)[index] = strings
        (second as Array<IntArray?>)[index] = ints
        (third as Array<IntArray?>)[index] = secondInts
    }

    /**
     * Kind 3 variant for applyAdjustConsent, which reads the tracking integration from first.
     */
    constructor(logger: Logger?, integration: TrackingIntegration?) {
        kind = 3
        first = integration
        second = kotlin.collections.listOf(755)
        third = "Jy6PlrM3"
    }

    /**
     * Kind 4 variant for disclosureEntries; the purposes map must be keyed by purpose ids written
     * as strings.
     */
    constructor(deviceStorage: ConsentDisclosureObject, cookieInformationLabels: CookieInformationLabels, purposes: Map<*, *>?) {
        kind = 4
        first = deviceStorage
        second = cookieInformationLabels
        third = purposes
    }

    /**
     * Kind 27 variant for fetchRuleSet: it holds the logger, the base URL resolver and the REST
     * client.
     */
    constructor(logger: Logger, networkResolver: NetworkResolver, restClient: RestClient) {
        kind = 27
        first = logger
        second = networkResolver
        third = restClient
    }

    constructor(navigator: Navigator, resolver: RouteResolver?, tracker: RouteTracker?) {
        kind = 11
        first = navigator
        second = resolver
        third = tracker
    }

    /**
     * The Byte parameter only keeps this signature apart from the Int-only constructor. Kind 5
     * stores two empty lists, kind 13 builds the font cache and its lock, and every other kind
     * builds the browser-switch store set.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            5 -> {
                first = Collections.emptyList<Any>()
                second = Collections.emptyList<Any>()
            }
            13 -> {
                // The LRU keeps at most 16 loaded fonts, while misses go into the unbounded map.
                first = MergedState<FontCacheKey, FontLoadResult>(16)
                second = CompactMap<FontCacheKey, FontLoadResult>()
                third = LockObject()
            }
            else -> {
                val store = BrowserSwitchStore()
                val shared = BrowserSwitchStore.shared
                val launcher = LaunchHelper(24)
                first = store
                second = shared
                third = launcher
            }
        }
    }

    /**
     * Kind 26 variant for settingsUrl; third is a fixed host name.
     */
    constructor(details: ApplicationDetails?, backgroundContext: CoroutineContext?) {
        kind = 26
        first = details
        second = backgroundContext
        third = "firebase-settings.crashlytics.com"
    }

    constructor(view: View) {
        kind = 15
        first = view
        // LazyThreadSafetyMode.NONE skips locking, so the lazy value must be read from one thread
        // only.
        second = lazy(LazyThreadSafetyMode.NONE, ViewTasks(8, this))
        third = ViewHandle(view)
    }

    /**
     * Kind 0 variant for the content-info accessors; note that the link Uri goes into second and
     * the description into third.
     */
    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 0
        first = contentUri
        third = description
        second = linkUri
    }

    /**
     * Kind 2 variant for onResult, which reads the request chain from third, the source from first
     * and the collector callback from second.
     */
    constructor(chain: RequestChain?, source: String?, callback: CollectorCallback?) {
        kind = 2
        third = chain
        first = source
        second = callback
    }

    constructor(classifierDescriptor: ClassifierInfo, arguments: List<*>, outer: IntegrationHub?) {
        kind = 14
        first = classifierDescriptor
        second = arguments
        third = outer
    }

    /**
     * Kind 8 variant holding an argument range, the argument type lists and a reflective Method.
     */
    constructor(argumentRange: ArgumentSpan, argumentTypes: Array<List<*>>?, method: Method?) {
        kind = 8
        first = argumentRange
        second = argumentTypes
        third = method
    }

    /**
     * Kind 23 emoji processor. Second and third are assigned before the loop below because process
     * reads second and hasGlyph reads third.
     */
    constructor(metadataRepo: MultiRecord?, spanFactory: SpanProvider?, glyphChecker: GlyphChecker?, exclusions: Set<*>) {
        kind = 23
        first = spanFactory
        second = metadataRepo
        third = glyphChecker
        if (!exclusions.isEmpty()) {
            for (codePoints in exclusions as Set<IntArray>) {
                // Builds the string from code points, so a supplementary code point becomes a
                // surrogate pair.
                val text = String(codePoints, 0, codePoints.size)
                val collector = ExclusionCollector(text)
                // Each excluded sequence runs through process with a limit of one match and
                // processAll set to true, which skips the glyph check, so the ExclusionCollector
                // sees the trie match for the full sequence.
                process(text, 0, text.length, 1, true, collector)
            }
        }
    }

    /**
     * Kind 25 builder for toString: the same head holder goes into both second and third, and
     * toString walks from second.
     */
    constructor(className: String?) {
        kind = 25
        val head = ValueHolder(28, false)
        third = head
        second = head
        first = className
    }

    constructor(state: ValueState<*>, parent: IntegrationHub?) {
        kind = 22
        first = state
        second = parent
        // Captures the state's current value so that isCurrent can later compare it by identity.
        third = state.value
    }

    constructor(driver: FrameDriver?) {
        kind = 21
        kind = 21
        first = driver
        // Choreographer.getInstance() throws on a thread without a Looper, so this constructor
        // must run on such a thread, typically the main thread.
        second = Choreographer.getInstance()
        third = FrameCallbackTask(1, this)
    }

    /**
     * Kind 6 variant for setRow: three arrays of the same length whose rows start as null.
     */
    constructor(size: Int) {
        kind = 6
        first = arrayOfNulls<Array<String>>(size)
        second = arrayOfNulls<IntArray>(size)
        third = arrayOfNulls<IntArray>(size)
    }

    /**
     * Kind 19 variant for the CheckoutActivity branch of inject, which builds androidInjector from
     * first and from the SwitchingProvider in third.
     */
    constructor(component: AppComponent?) {
        kind = 19
        second = this
        first = component
        third = SwitchingProvider(6, this)
    }

    constructor(component: AppComponent, screenComponent: DetailComponent?, module: DetailModule?, screen: DetailScreen?) {
        kind = 17
        first = component
        second = screenComponent
        val instance = InstanceHolder.ofInstance(screen)
        val stateProvider = component.screenStateProvider
        val eventsProvider = component.screenEventsProvider
        // Memoizer.provider builds the screen module factory's value on the first get and returns
        // that same value afterwards; inject then wraps it in a lazy.
        third = Memoizer.provider(ScreenModuleFactory(module, instance, stateProvider, eventsProvider, 5))
    }

    constructor(component: AppComponent, screenComponent: ScreenComponent?, module: ListModule?, screen: ListScreen?) {
        kind = 16
        first = component
        second = screenComponent
        val instance = InstanceHolder.ofInstance(screen)
        val stateProvider = component.screenStateProvider
        val eventsProvider = component.screenEventsProvider
        // Same wiring as the kind 17 constructor, with 3 passed to the factory in place of 5, for
        // the kind 16 screen.
        third = Memoizer.provider(ScreenModuleFactory(module, instance, stateProvider, eventsProvider, 3))
    }

    constructor(component: AppComponent, screenComponent: PixComponent?, module: OverviewModule?, screen: OverviewScreen?) {
        kind = 18
        first = component
        second = screenComponent
        val instance = InstanceHolder.ofInstance(screen)
        val stateProvider = component.screenStateProvider
        val eventsProvider = component.screenEventsProvider
        // Same wiring for the kind 18 screen, passing 1 to the factory; inject also sets the
        // tracker for this kind.
        third = Memoizer.provider(ScreenModuleFactory(module, instance, stateProvider, eventsProvider, 1))
    }
}
