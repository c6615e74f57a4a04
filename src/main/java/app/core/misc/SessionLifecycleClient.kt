/*
 * Bundles many unrelated helpers in one class: the constructor that is called fills the four
 * untyped fields config, handle, state and extra, and each method casts them back to the types
 * that constructor stored. Lifecycle messages are queued by queueMessage in a bounded deque and
 * drained by sendLifecycleEvent into a coroutine task. Snackbar timeouts run on a main-looper
 * Handler; pauseTimeout and restoreTimeoutIfPaused take the lock kept in config, while the methods
 * ending in Locked take no lock themselves. WOTS+ chaining and key derivation read the seeds that
 * importKeys stores, and the REST client builder needs baseUrl before build. Kinds 13 to 17 inject
 * activities, and the rest cover a SQLite event store, kotlin-reflect class lookup and annotation
 * collection, a Braintree PayPal configuration callback and fling velocity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core.misc

import consent.CookieDialogData
import app.applicationid.ApplicationIdHolder
import app.config4.BuildConfigCleaner
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import xmss.WotsPlusParameters
import androidx.work.impl.WorkDatabase_Impl
import androidx.compose.animation.core.AnimationVector
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationLoader as AnnotationLoader
import app.wiring.AppComponent as AppComponentImpl
import org.bouncycastle.asn1.ASN1ObjectIdentifier as DigestIdentifier
import com.braintreepayments.api.BraintreeClient as BraintreeApiClient
import com.braintreepayments.api.ConfigurationCallback as ConfigurationListener
import com.braintreepayments.api.PayPalRequest as PayPalFlowRequest
import com.braintreepayments.api.Configuration as BraintreeConfiguration
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil as ByteUtils
import callbackexec.CallbackExecutor
import callbacks.IndexedHandlerCallback
import app.cart6.CheckoutFragment
import app.city.CityPickerFragment as CitySearchFragment
import clients.RestClient
import dagger.internal.MapBuilder
import kotlin.collections.collectionSizeOrDefault
import kotlin.collections.mapCapacity
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.BrowserSwitchException
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import connection.ClientConnection
import kotlin.coroutines.CoroutineContext as DispatcherContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import app.dispatch11.MultiDispatcher
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as SourceHandle
import app.tracking.util.BackgroundExecutor
import caldalio.CaldaLioFragment
import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.AndroidFlingSpline as FlingSpline
import checkout.ModelSerializer as GooglePayModule
import googlepay.GooglePayNavigator
import app.googlepay2.GooglePayPaymentFragment as GooglePayFragment
import home.HomeFragment
import okhttp3.OkHttpClient
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Builder as HttpUrlBuilder
import initializers.DefaultInitializer
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider
import di.provider.SwitchProvider as SwitchingProvider
import dagger.android.AndroidInjector
import injection.ActivityInjector
import injection.DispatchingInjector
import keyedhash.KeyedHashFunctions
import lambdas.IndexedFunction
import app.lannerio.LegalNoticeFragment
import snowplow.tracker.TrackerLog as Logger
import app.rti.codec.RtiHelper as EditLuggageModule
import ui.luggage.host.LuggageEditHolder as LuggageNavigator
import app.luggage.EditLuggageFragment
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import app.inject.ActivityScopedProvider as ModuleProvider
import kotlin.reflect.jvm.internal.impl.name.ClassId
import pairs.Holder
import app.passenger3.LookupStatus
import payment7.PayFreeFragment
import payment7.FreeNavigator as PayFreeNavigator
import app.payment3.ExpirationDateFormatter as PayFreeModule
import app.payload.PayloadData
import com.braintreepayments.api.PayPalClient as PayPalClientImpl
import com.braintreepayments.api.PayPalFlowStartedCallback as PayPalFlowCallback
import platform.BuiltInConverters
import platform.Platform
import androidx.core.util.Pools.SimplePool as SizedPool
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class as ClassProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as PackageFragmentProto
import app.tickets.TicketListFragment as RebookingFragment
import app.trip3.SeatReservationFragment as SeatTripsFragment
import app.trip3.SeatReservationFragment as SeatTripsListFragment
import app.mapping.PaymentConfigAdapter as SeatTripsModule
import tripsnavigation.TripsNavigator
import seatreservation2.VehicleFragment as SeatVehicleFragment
import sessions.SendLifecycleEventsTask
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import snackbar.SnackbarCallback
import snackbar.SnackbarRecord
import snackbar.TransientBottomBar
import checkout.CheckoutComponentAdapter as SofortModule
import sofortnavigation.AdyenSofortActivityHolder as SofortNavigator
import app.payment.adyen2.WebComponentPaymentFragment as SofortFragment
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import app.stations.AutoCompleteStationFragment as StationSearchFragment
import storage.StorageInformation
import storagecfg.StorageSettings
import tasks.IndexedRunnable
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import workdb.InsertionAdapter
import app.orders.sync.WorkSpecQuery as UpdateStatement
import xmss.OtsHashAddress
import xmss.OtsHashAddressBuilder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.LinkedBlockingDeque

/**
 * Multi-purpose holder: the meaning of [config], [handle], [state] and [extra]
 * depends on [kind], which is chosen by the constructor used.
 */
@Suppress("UNCHECKED_CAST")
class SessionLifecycleClient : ClassDataFinder, ConfigurationListener, ActivityInjector {
    /**
     * kind selects the role of the other four fields and is set by every constructor. The values
     * are 9 for the WOTS+ setup, 8 for class lookup, 2 for member annotations, 11 for snackbar
     * timeouts, 19 for the lifecycle message queue, 7 for the event database, 10 for the PayPal
     * result, 13 to 17 for activity injection and 18 for the cookie dialog. Methods do not check it, so calling one on the
     * wrong kind fails at a cast.
     */
    @JvmField
    var kind: Int = 0
    /**
     * Mutable per-kind data, for example the current snackbar record, the lifecycle message deque,
     * the WOTS+ secret key seed, the fling velocity vector, the class-source function, the
     * converter factory list or, for the injection kinds, the provider for the activity's own
     * fragment.
     */
    @JvmField
    var state: Any? = null
    /**
     * Second per-kind slot, for example the snackbar waiting to be shown next, the WOTS+ public
     * seed, the class-id map, the call-adapter factory list, the PayPal client or the once-only
     * navigator provider of the injection kinds.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Set-up data that most methods read first, for example the WOTS+ parameters, the app
     * component, the coroutine context, the object locked by the snackbar methods, the events
     * waiting for the database or the PayPal callback.
     */
    @JvmField
    var config: Any? = null
    /**
     * Usually the resource the methods act on, for example the keyed hash functions, the snackbar
     * Handler, the SQLite database, the parsed base URL, the annotation list or the activity for
     * the PayPal flow; the injection constructors store the client itself here.
     */
    @JvmField
    var handle: Any? = null

    constructor(params: WotsPlusParameters?) {
        kind = 9
        // The null check comes before any parameter is read, so a null argument throws
        // NullPointerException with kind set and the other fields unset.
        if (params == null) {
            throw NullPointerException("params == null")
        }
        config = params
        // One keyed hash instance, built from the parameters' digest size and tree digest, serves
        // every later PRF and core hash call in chain, getPrivateKey and prfKeyed.
        val treeDigest = params.treeDigest as DigestIdentifier
        val digestSize = params.digestSize
        handle = KeyedHashFunctions(digestSize, treeDigest)
        // state holds the secret key seed and extra the public seed, both sized to the digest so
        // importKeys' length checks and chain's XOR loop line up; importKeys replaces both.
        state = ByteArray(digestSize)
        this.extra = ByteArray(digestSize)
    }

    /**
     * Sends everything queued so far plus one new message as a single batch: drainTo empties the
     * deque into the list in queue order, so older queued messages come before the new one and the
     * deque is left empty for the next round.
     */
    fun sendLifecycleEvent(messageCode: Int) {
        val messages = ArrayList<Message>()
        (state as LinkedBlockingDeque<Message>).drainTo(messages)
        // The new message has no target Handler; only its what code is taken from messageCode, and
        // both int arguments are 0.
        val message = Message.obtain(null, messageCode, 0, 0)
        messages.add(message)
        // Runs the task in a new scope built on the coroutine context given to the kind 19
        // constructor; the task receives this client and the batch.
        CoroutineScope(config as DispatcherContext).launch(block = SendLifecycleEventsTask(this, messages, null))
    }

    /**
     * Moves the waiting record from extra into state as the current one and clears extra; if the
     * record's callback reference yields null, current is reset to null and nothing is shown. No
     * timeout is scheduled here.
     */
    fun showNextSnackbarLocked() {
        val next = this.extra as SnackbarRecord?
        if (next != null) {
            state = next
            this.extra = null
            val callback = next.callback.get() as SnackbarCallback?
            if (callback != null) {
                val handler = TransientBottomBar.handler
                // Posts message code 0 with the callback's bar to the shared TransientBottomBar
                // handler; cancelSnackbarLocked uses code 1 on the same handler.
                handler.sendMessage(handler.obtainMessage(0, callback.bar))
            } else {
                state = null
            }
        }
    }

    /**
     * Called when the reader finishes a member: the annotations collected in handle are stored
     * under this member's signature, and an empty list leaves the map untouched, so members
     * without annotations get no entry.
     */
    fun visitEnd() {
        val annotations = handle as ArrayList<*>
        if (!annotations.isEmpty()) {
            ((state as MultiDispatcher).memberAnnotations as HashMap<Any?, Any?>).put(config as MemberSignature, annotations)
        }
    }

    /**
     * Each parameter gets its own key, built from the method signature and the parameter index, so
     * index 0 and index 1 of the same method collect their annotations in two separate lists.
     */
    fun visitParameterAnnotation(index: Int, classId: ClassId, source: SourceHandle): AnnotationArgumentVisitor? {
        val signature = config as MemberSignature
        // kotlin-reflect's classes carry no Kotlin metadata: its companion is reached as a field.
        val signatures: MemberSignature.Companion = MemberSignature.Companion
        val parameterSignature = signatures.fromMethodSignatureAndParameterIndex(signature, index)
        val dispatcher = this.extra as MultiDispatcher
        // Get-or-create: the first annotation on a parameter creates and registers the list and
        // later ones reuse it, so the list sits in the map even if the loader never adds to it,
        // unlike visitEnd which skips empty lists.
        var list = (dispatcher.memberAnnotations as HashMap<Any?, Any?>).get(parameterSignature) as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            (dispatcher.memberAnnotations as HashMap<Any?, Any?>).put(parameterSignature, list)
        }
        // The loader is given the list itself and adds what it loads to it; its return value,
        // which may be null, goes back to the class reader as the visitor for the annotation's
        // arguments.
        return (dispatcher.annotationLoader as AnnotationLoader<Any?, *>).loadAnnotationIfNotSpecial(classId, source, list)
    }

    /**
     * Returns null for class ids not in this fragment's map without calling the class-source
     * function. For known ids the source is the result of that function.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        // The map was built by the kind 8 constructor from the package fragment's class protos,
        // keyed by the ClassId resolved from each proto's name.
        val classProto = (extra as LinkedHashMap<*, *>).get(classId) as ClassProto?
        if (classProto == null) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val source: SourceElement = (state as (ClassId) -> SourceElement).invoke(classId)
        val nameResolver = config as NameResolver
        val metadataVersion = handle as MetadataVersion
        // Every class found shares the fragment's name resolver and metadata version.
        return ClassData(nameResolver, classProto, metadataVersion, source)
    }

    /**
     * Only a trailing slash passes the check below: HttpUrl splits the path at slashes, so the
     * path /api/ gives the segments api and an empty one and is accepted, while /api gives only
     * api and is rejected; a bare root path / is a single empty segment and passes.
     */
    fun baseUrl(baseUrl: String?) {
        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val builder = HttpUrlBuilder()
        builder.parse(null, baseUrl)
        val url = builder.build()
        val pathSegments = url.pathSegments
        if ("" != pathSegments.get(pathSegments.size - 1)) {
            throw IllegalArgumentException("baseUrl must end in /: " + url)
        }
        // Stored only after validation, so a rejected URL leaves any earlier base URL in handle.
        handle = url
    }

    /**
     * An error wins over any configuration and is passed straight on. Each early exit reports to
     * the callback once and returns; the enabled path hands the callback on to the
     * client's PayPal flow instead.
     */
    override fun onResult(configuration: BraintreeConfiguration?, error: Exception?) {
        // The activity, client, callback and request all come from the kind 10 constructor.
        val activity = handle as FragmentActivity
        val payPalClient = this.extra as PayPalClientImpl
        val callback = config as PayPalFlowCallback
        if (error != null) {
            callback.onResult(error)
            return
        }
        // A null configuration with no error is handled like PayPal being disabled and falls
        // through to the error below.
        if (configuration != null && configuration.isPayPalEnabled) {
            // The client checks the browser switch first (a misconfigured manifest is reported to
            // analytics and ends the flow with an error), then starts the request.
            payPalClient.tokenizePayPalAccount(activity, state as PayPalFlowRequest, callback)
            return
        }
        // The callback gets a BraintreeException, and tokenization never starts.
        callback.onResult(BraintreeException("PayPal is not enabled. See https://developer.paypal.com/braintree/docs/guides/paypal/overview/android/v4 for more information."))
    }

    /**
     * Requires a base URL set through baseUrl. A null OkHttpClient in config is replaced by a new
     * default one.
     */
    fun build(): RestClient {
        // Only the base URL is checked; the two factory lists come from the constructor and may be
        // empty.
        if (handle as HttpUrl? == null) {
            throw IllegalStateException("Base URL required.")
        }
        val configuredClient = config as OkHttpClient?
        val client = if (configuredClient == null) OkHttpClient() else configuredClient
        val callbackExecutor: CallbackExecutor = Platform.callbackExecutor
        // The callback executor and both default factory lists come from the platform singleton,
        // and the default call adapters are created for that executor.
        val factories = Platform.builtInFactories
        val callAdapters = this.extra as ArrayList<Any?>
        // Copied into a new list, so later changes to the builder's list do not reach the built
        // client; the caller's adapters come first and the platform defaults follow them.
        val callAdapterFactories = ArrayList<Any?>(callAdapters)
        val defaultCallAdapters = factories.defaultCallAdapterFactories(callbackExecutor)
        callAdapterFactories.addAll(defaultCallAdapters)
        val defaultConverters = factories.defaultConverterFactories()
        val size = defaultConverters.size
        val converters = state as ArrayList<Any?>
        // Exact size for the three groups added below: one built-in converter, the caller's
        // converters, then the defaults, so 2 caller converters and 1 default give capacity 4.
        val capacity = converters.size + 1 + size
        val converterFactories = ArrayList<Any?>(capacity)
        // BuiltInConverters goes first, ahead of every caller-supplied and default converter.
        converterFactories.add(BuiltInConverters(0))
        converterFactories.addAll(converters)
        converterFactories.addAll(defaultConverters)
        val url = handle as HttpUrl
        // Read-only wrappers over the fresh lists made in this call, so the built client cannot
        // change them.
        val unmodifiableConverters = Collections.unmodifiableList(converterFactories)
        val unmodifiableCallAdapters = Collections.unmodifiableList(callAdapterFactories)
        defaultCallAdapters.size
        return RestClient(client, url, unmodifiableConverters, unmodifiableCallAdapters, callbackExecutor)
    }

    /**
     * Returns false without touching either handler when the record's callback reference yields
     * null; otherwise it cancels the record's pending timeout, asks the bar to dismiss with event
     * as arg1 of message code 1 and returns true.
     */
    fun cancelSnackbarLocked(record: SnackbarRecord, event: Int): Boolean {
        val callback = record.callback.get() as SnackbarCallback?
        if (callback != null) {
            (handle as Handler).removeCallbacksAndMessages(record)
            val handler = TransientBottomBar.handler
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.bar))
            return true
        }
        return false
    }

    /** Applies the WOTS+ chaining function [steps] times to [startHash]. */
    fun chain(startHash: ByteArray, steps: Int, address: OtsHashAddress): ByteArray {
        // Input must be exactly one digest long, and steps may run from 0 up to
        // winternitzParameter - 1, so a parameter of 16 allows at most 15 steps.
        val params = config as WotsPlusParameters
        val digestSize = params.digestSize
        if (startHash.size != digestSize) {
            throw IllegalArgumentException("startHash needs to be " + digestSize + "bytes")
        }
        address.toByteArray()
        if (steps > params.winternitzParameter - 1) {
            throw IllegalArgumentException("max chain length must not be greater than w")
        }
        // Zero steps return the same array object, not a copy.
        if (steps == 0) {
            return startHash
        }
        // The earlier steps are computed first, so step number i uses hashAddress i - 1: for steps
        // = 3 the hashes run with hashAddress 0, 1 and then 2, each on the previous result, and
        // the recursion is steps calls deep.
        val previous = chain(startHash, steps - 1, address)
        // The key address copies the layer, tree, OTS and chain address of the input, sets
        // hashAddress to this step and keyAndMask to 0; the mask address below differs only in
        // keyAndMask 1, so the key and the bitmask come from the same public seed with different
        // inputs.
        val keyBuilder = OtsHashAddressBuilder(1)
        keyBuilder.layerAddress = address.layerAddress
        keyBuilder.treeAddress = address.treeAddress
        keyBuilder.otsAddress = address.otsAddress
        keyBuilder.chainAddress = address.chainAddress
        keyBuilder.hashAddress = steps - 1
        keyBuilder.keyAndMask = 0
        val keyAddress = OtsHashAddress(keyBuilder)
        val publicSeed = this.extra as ByteArray
        val keyAddressBytes = keyAddress.toByteArray()
        val hashFunctions = handle as KeyedHashFunctions
        val key = hashFunctions.prf(publicSeed, keyAddressBytes)
        val maskBuilder = OtsHashAddressBuilder(1)
        maskBuilder.layerAddress = keyAddress.layerAddress
        maskBuilder.treeAddress = keyAddress.treeAddress
        maskBuilder.otsAddress = keyAddress.otsAddress
        maskBuilder.chainAddress = keyAddress.chainAddress
        maskBuilder.hashAddress = keyAddress.hashAddress
        maskBuilder.keyAndMask = 1
        val maskAddress = OtsHashAddress(maskBuilder)
        val bitmask = hashFunctions.prf(this.extra as ByteArray, maskAddress.toByteArray())
        // The previous step's value is XORed byte by byte with the bitmask before hashing.
        val masked = ByteArray(digestSize)
        for (index in 0 until digestSize) {
            masked[index] = (previous[index].toInt() xor bitmask[index].toInt()).toByte()
        }
        val keyLength = key.size
        val hashSize = hashFunctions.digestSize
        // Both lengths are checked against the hash functions' digest size before the keyed core
        // hash runs.
        if (keyLength != hashSize) {
            throw IllegalArgumentException("wrong key length")
        }
        if (digestSize != hashSize) {
            throw IllegalArgumentException("wrong in length")
        }
        // The keyed core hash of type 0 over the masked value is this step's output and the input
        // of the next one.
        return hashFunctions.coreDigest(0, key, masked)
    }

    fun editLuggageInjector(): DispatchingInjector {
        // Builds a new class-to-provider map on every call: 58 entries come from the app component
        // for the app's activities, fragments, receivers and push service, and the last one binds
        // this activity's own fragment, which fills the 59 expected slots.
        val builder = MapBuilder.newMapBuilder<Class<*>, Any?>(59)
        val tripsActivityClass = SeatReservationTripsActivity::class.java
        val component = config as AppComponentImpl
        builder.put(tripsActivityClass, component.seatReservationTripsActivityInjectorProvider)
        builder.put(SeatTripsFragment::class.java, component.seatTripsFragmentInjectorProvider)
        builder.put(SeatVehicleFragment::class.java, component.seatVehicleFragmentInjectorProvider)
        builder.put(SeatReservationActivity::class.java, component.seatReservationActivityInjectorProvider)
        builder.put(EditLuggageActivity::class.java, component.editLuggageActivityInjectorProvider)
        builder.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjectorProvider)
        builder.put(CheckoutActivity::class.java, component.checkoutActivityInjectorProvider)
        builder.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjectorProvider)
        builder.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjectorProvider)
        builder.put(PassengerActivity::class.java, component.passengerActivityInjectorProvider)
        builder.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjectorProvider)
        builder.put(InvoiceActivity::class.java, component.invoiceActivityInjectorProvider)
        builder.put(CheckoutFragment::class.java, component.checkoutFragmentInjectorProvider)
        builder.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjectorProvider)
        builder.put(FusionPushService::class.java, component.fusionPushServiceInjectorProvider)
        builder.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjectorProvider)
        builder.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjectorProvider)
        builder.put(CityPickerActivity::class.java, component.cityPickerActivityInjectorProvider)
        builder.put(StationSearchFragment::class.java, component.stationSearchFragmentInjectorProvider)
        builder.put(CitySearchFragment::class.java, component.citySearchFragmentInjectorProvider)
        builder.put(StationDetailActivity::class.java, component.stationDetailActivityInjectorProvider)
        builder.put(RtiActivity::class.java, component.rtiActivityInjectorProvider)
        builder.put(RedirectActivity::class.java, component.redirectActivityInjectorProvider)
        builder.put(CaldaLioActivity::class.java, component.caldaLioActivityInjectorProvider)
        builder.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjectorProvider)
        builder.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjectorProvider)
        builder.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjectorProvider)
        builder.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjectorProvider)
        builder.put(ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjectorProvider)
        builder.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjectorProvider)
        builder.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjectorProvider)
        builder.put(FindTicketActivity::class.java, component.findTicketActivityInjectorProvider)
        builder.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjectorProvider)
        builder.put(RebookingFragment::class.java, component.rebookingFragmentInjectorProvider)
        builder.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjectorProvider)
        builder.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjectorProvider)
        builder.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjectorProvider)
        builder.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjectorProvider)
        builder.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjectorProvider)
        builder.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjectorProvider)
        builder.put(AdyenPixActivity::class.java, component.adyenPixActivityInjectorProvider)
        builder.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjectorProvider)
        builder.put(PayFreeActivity::class.java, component.payFreeActivityInjectorProvider)
        builder.put(PayPalActivity::class.java, component.payPalActivityInjectorProvider)
        builder.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjectorProvider)
        builder.put(SatispayActivity::class.java, component.satispayActivityInjectorProvider)
        builder.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjectorProvider)
        builder.put(BraroBexActivity::class.java, component.braroBexActivityInjectorProvider)
        builder.put(SearchResultsActivity::class.java, component.searchResultsActivityInjectorProvider)
        builder.put(SettingsActivity::class.java, component.settingsActivityInjectorProvider)
        builder.put(SettingsFragment::class.java, component.settingsFragmentInjectorProvider)
        builder.put(AboutActivity::class.java, component.aboutActivityInjectorProvider)
        builder.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjectorProvider)
        builder.put(LegalNoticeFragment::class.java, component.legalNoticeFragmentInjectorProvider)
        builder.put(MainActivity::class.java, component.mainActivityInjectorProvider)
        builder.put(HomeFragment::class.java, component.homeFragmentInjectorProvider)
        builder.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjectorProvider)
        builder.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjectorProvider)
        // EditLuggageFragment resolves through the SwitchingProvider stored in state by the kind
        // 15 constructor.
        builder.put(EditLuggageFragment::class.java, state as SwitchingProvider)
        val map = builder.build()
        // A new injector is returned on each call, and inject assigns it to the activity's
        // androidInjector.
        return DispatchingInjector(map)
    }

    fun seatTripsInjector(): DispatchingInjector {
        // Same 58 component entries as editLuggageInjector, built anew on each call.
        val builder = MapBuilder.newMapBuilder<Class<*>, Any?>(59)
        val tripsActivityClass = SeatReservationTripsActivity::class.java
        val component = config as AppComponentImpl
        builder.put(tripsActivityClass, component.seatReservationTripsActivityInjectorProvider)
        builder.put(SeatTripsFragment::class.java, component.seatTripsFragmentInjectorProvider)
        builder.put(SeatVehicleFragment::class.java, component.seatVehicleFragmentInjectorProvider)
        builder.put(SeatReservationActivity::class.java, component.seatReservationActivityInjectorProvider)
        builder.put(EditLuggageActivity::class.java, component.editLuggageActivityInjectorProvider)
        builder.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjectorProvider)
        builder.put(CheckoutActivity::class.java, component.checkoutActivityInjectorProvider)
        builder.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjectorProvider)
        builder.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjectorProvider)
        builder.put(PassengerActivity::class.java, component.passengerActivityInjectorProvider)
        builder.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjectorProvider)
        builder.put(InvoiceActivity::class.java, component.invoiceActivityInjectorProvider)
        builder.put(CheckoutFragment::class.java, component.checkoutFragmentInjectorProvider)
        builder.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjectorProvider)
        builder.put(FusionPushService::class.java, component.fusionPushServiceInjectorProvider)
        builder.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjectorProvider)
        builder.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjectorProvider)
        builder.put(CityPickerActivity::class.java, component.cityPickerActivityInjectorProvider)
        builder.put(StationSearchFragment::class.java, component.stationSearchFragmentInjectorProvider)
        builder.put(CitySearchFragment::class.java, component.citySearchFragmentInjectorProvider)
        builder.put(StationDetailActivity::class.java, component.stationDetailActivityInjectorProvider)
        builder.put(RtiActivity::class.java, component.rtiActivityInjectorProvider)
        builder.put(RedirectActivity::class.java, component.redirectActivityInjectorProvider)
        builder.put(CaldaLioActivity::class.java, component.caldaLioActivityInjectorProvider)
        builder.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjectorProvider)
        builder.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjectorProvider)
        builder.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjectorProvider)
        builder.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjectorProvider)
        builder.put(ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjectorProvider)
        builder.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjectorProvider)
        builder.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjectorProvider)
        builder.put(FindTicketActivity::class.java, component.findTicketActivityInjectorProvider)
        builder.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjectorProvider)
        builder.put(RebookingFragment::class.java, component.rebookingFragmentInjectorProvider)
        builder.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjectorProvider)
        builder.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjectorProvider)
        builder.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjectorProvider)
        builder.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjectorProvider)
        builder.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjectorProvider)
        builder.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjectorProvider)
        builder.put(AdyenPixActivity::class.java, component.adyenPixActivityInjectorProvider)
        builder.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjectorProvider)
        builder.put(PayFreeActivity::class.java, component.payFreeActivityInjectorProvider)
        builder.put(PayPalActivity::class.java, component.payPalActivityInjectorProvider)
        builder.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjectorProvider)
        builder.put(SatispayActivity::class.java, component.satispayActivityInjectorProvider)
        builder.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjectorProvider)
        builder.put(BraroBexActivity::class.java, component.braroBexActivityInjectorProvider)
        builder.put(SearchResultsActivity::class.java, component.searchResultsActivityInjectorProvider)
        builder.put(SettingsActivity::class.java, component.settingsActivityInjectorProvider)
        builder.put(SettingsFragment::class.java, component.settingsFragmentInjectorProvider)
        builder.put(AboutActivity::class.java, component.aboutActivityInjectorProvider)
        builder.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjectorProvider)
        builder.put(LegalNoticeFragment::class.java, component.legalNoticeFragmentInjectorProvider)
        builder.put(MainActivity::class.java, component.mainActivityInjectorProvider)
        builder.put(HomeFragment::class.java, component.homeFragmentInjectorProvider)
        builder.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjectorProvider)
        builder.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjectorProvider)
        // SeatTripsListFragment and SeatTripsFragment are imports of the same class, so this key
        // is already present and the put replaces the component's provider with the kind 17
        // provider from state; the built map has 58 entries.
        builder.put(SeatTripsListFragment::class.java, state as SwitchingProvider)
        val map = builder.build()
        return DispatchingInjector(map)
    }

    fun payFreeInjector(): DispatchingInjector {
        // Same 58 component entries as editLuggageInjector, built anew on each call.
        val builder = MapBuilder.newMapBuilder<Class<*>, Any?>(59)
        val tripsActivityClass = SeatReservationTripsActivity::class.java
        val component = config as AppComponentImpl
        builder.put(tripsActivityClass, component.seatReservationTripsActivityInjectorProvider)
        builder.put(SeatTripsFragment::class.java, component.seatTripsFragmentInjectorProvider)
        builder.put(SeatVehicleFragment::class.java, component.seatVehicleFragmentInjectorProvider)
        builder.put(SeatReservationActivity::class.java, component.seatReservationActivityInjectorProvider)
        builder.put(EditLuggageActivity::class.java, component.editLuggageActivityInjectorProvider)
        builder.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjectorProvider)
        builder.put(CheckoutActivity::class.java, component.checkoutActivityInjectorProvider)
        builder.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjectorProvider)
        builder.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjectorProvider)
        builder.put(PassengerActivity::class.java, component.passengerActivityInjectorProvider)
        builder.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjectorProvider)
        builder.put(InvoiceActivity::class.java, component.invoiceActivityInjectorProvider)
        builder.put(CheckoutFragment::class.java, component.checkoutFragmentInjectorProvider)
        builder.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjectorProvider)
        builder.put(FusionPushService::class.java, component.fusionPushServiceInjectorProvider)
        builder.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjectorProvider)
        builder.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjectorProvider)
        builder.put(CityPickerActivity::class.java, component.cityPickerActivityInjectorProvider)
        builder.put(StationSearchFragment::class.java, component.stationSearchFragmentInjectorProvider)
        builder.put(CitySearchFragment::class.java, component.citySearchFragmentInjectorProvider)
        builder.put(StationDetailActivity::class.java, component.stationDetailActivityInjectorProvider)
        builder.put(RtiActivity::class.java, component.rtiActivityInjectorProvider)
        builder.put(RedirectActivity::class.java, component.redirectActivityInjectorProvider)
        builder.put(CaldaLioActivity::class.java, component.caldaLioActivityInjectorProvider)
        builder.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjectorProvider)
        builder.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjectorProvider)
        builder.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjectorProvider)
        builder.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjectorProvider)
        builder.put(ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjectorProvider)
        builder.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjectorProvider)
        builder.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjectorProvider)
        builder.put(FindTicketActivity::class.java, component.findTicketActivityInjectorProvider)
        builder.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjectorProvider)
        builder.put(RebookingFragment::class.java, component.rebookingFragmentInjectorProvider)
        builder.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjectorProvider)
        builder.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjectorProvider)
        builder.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjectorProvider)
        builder.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjectorProvider)
        builder.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjectorProvider)
        builder.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjectorProvider)
        builder.put(AdyenPixActivity::class.java, component.adyenPixActivityInjectorProvider)
        builder.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjectorProvider)
        builder.put(PayFreeActivity::class.java, component.payFreeActivityInjectorProvider)
        builder.put(PayPalActivity::class.java, component.payPalActivityInjectorProvider)
        builder.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjectorProvider)
        builder.put(SatispayActivity::class.java, component.satispayActivityInjectorProvider)
        builder.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjectorProvider)
        builder.put(BraroBexActivity::class.java, component.braroBexActivityInjectorProvider)
        builder.put(SearchResultsActivity::class.java, component.searchResultsActivityInjectorProvider)
        builder.put(SettingsActivity::class.java, component.settingsActivityInjectorProvider)
        builder.put(SettingsFragment::class.java, component.settingsFragmentInjectorProvider)
        builder.put(AboutActivity::class.java, component.aboutActivityInjectorProvider)
        builder.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjectorProvider)
        builder.put(LegalNoticeFragment::class.java, component.legalNoticeFragmentInjectorProvider)
        builder.put(MainActivity::class.java, component.mainActivityInjectorProvider)
        builder.put(HomeFragment::class.java, component.homeFragmentInjectorProvider)
        builder.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjectorProvider)
        builder.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjectorProvider)
        // PayFreeFragment is the one added class and resolves through the kind 16 provider in
        // state.
        builder.put(PayFreeFragment::class.java, state as SwitchingProvider)
        val map = builder.build()
        return DispatchingInjector(map)
    }

    fun googlePayInjector(): DispatchingInjector {
        // Same 58 component entries as editLuggageInjector, built anew on each call.
        val builder = MapBuilder.newMapBuilder<Class<*>, Any?>(59)
        val tripsActivityClass = SeatReservationTripsActivity::class.java
        val component = config as AppComponentImpl
        builder.put(tripsActivityClass, component.seatReservationTripsActivityInjectorProvider)
        builder.put(SeatTripsFragment::class.java, component.seatTripsFragmentInjectorProvider)
        builder.put(SeatVehicleFragment::class.java, component.seatVehicleFragmentInjectorProvider)
        builder.put(SeatReservationActivity::class.java, component.seatReservationActivityInjectorProvider)
        builder.put(EditLuggageActivity::class.java, component.editLuggageActivityInjectorProvider)
        builder.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjectorProvider)
        builder.put(CheckoutActivity::class.java, component.checkoutActivityInjectorProvider)
        builder.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjectorProvider)
        builder.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjectorProvider)
        builder.put(PassengerActivity::class.java, component.passengerActivityInjectorProvider)
        builder.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjectorProvider)
        builder.put(InvoiceActivity::class.java, component.invoiceActivityInjectorProvider)
        builder.put(CheckoutFragment::class.java, component.checkoutFragmentInjectorProvider)
        builder.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjectorProvider)
        builder.put(FusionPushService::class.java, component.fusionPushServiceInjectorProvider)
        builder.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjectorProvider)
        builder.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjectorProvider)
        builder.put(CityPickerActivity::class.java, component.cityPickerActivityInjectorProvider)
        builder.put(StationSearchFragment::class.java, component.stationSearchFragmentInjectorProvider)
        builder.put(CitySearchFragment::class.java, component.citySearchFragmentInjectorProvider)
        builder.put(StationDetailActivity::class.java, component.stationDetailActivityInjectorProvider)
        builder.put(RtiActivity::class.java, component.rtiActivityInjectorProvider)
        builder.put(RedirectActivity::class.java, component.redirectActivityInjectorProvider)
        builder.put(CaldaLioActivity::class.java, component.caldaLioActivityInjectorProvider)
        builder.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjectorProvider)
        builder.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjectorProvider)
        builder.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjectorProvider)
        builder.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjectorProvider)
        builder.put(ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjectorProvider)
        builder.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjectorProvider)
        builder.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjectorProvider)
        builder.put(FindTicketActivity::class.java, component.findTicketActivityInjectorProvider)
        builder.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjectorProvider)
        builder.put(RebookingFragment::class.java, component.rebookingFragmentInjectorProvider)
        builder.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjectorProvider)
        builder.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjectorProvider)
        builder.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjectorProvider)
        builder.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjectorProvider)
        builder.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjectorProvider)
        builder.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjectorProvider)
        builder.put(AdyenPixActivity::class.java, component.adyenPixActivityInjectorProvider)
        builder.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjectorProvider)
        builder.put(PayFreeActivity::class.java, component.payFreeActivityInjectorProvider)
        builder.put(PayPalActivity::class.java, component.payPalActivityInjectorProvider)
        builder.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjectorProvider)
        builder.put(SatispayActivity::class.java, component.satispayActivityInjectorProvider)
        builder.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjectorProvider)
        builder.put(BraroBexActivity::class.java, component.braroBexActivityInjectorProvider)
        builder.put(SearchResultsActivity::class.java, component.searchResultsActivityInjectorProvider)
        builder.put(SettingsActivity::class.java, component.settingsActivityInjectorProvider)
        builder.put(SettingsFragment::class.java, component.settingsFragmentInjectorProvider)
        builder.put(AboutActivity::class.java, component.aboutActivityInjectorProvider)
        builder.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjectorProvider)
        builder.put(LegalNoticeFragment::class.java, component.legalNoticeFragmentInjectorProvider)
        builder.put(MainActivity::class.java, component.mainActivityInjectorProvider)
        builder.put(HomeFragment::class.java, component.homeFragmentInjectorProvider)
        builder.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjectorProvider)
        builder.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjectorProvider)
        // The Google Pay payment fragment is the one added class and resolves through the kind 13
        // provider in state.
        builder.put(GooglePayFragment::class.java, state as SwitchingProvider)
        val map = builder.build()
        return DispatchingInjector(map)
    }

    fun sofortInjector(): DispatchingInjector {
        // Same 58 component entries as editLuggageInjector, built anew on each call.
        val builder = MapBuilder.newMapBuilder<Class<*>, Any?>(59)
        val tripsActivityClass = SeatReservationTripsActivity::class.java
        val component = config as AppComponentImpl
        builder.put(tripsActivityClass, component.seatReservationTripsActivityInjectorProvider)
        builder.put(SeatTripsFragment::class.java, component.seatTripsFragmentInjectorProvider)
        builder.put(SeatVehicleFragment::class.java, component.seatVehicleFragmentInjectorProvider)
        builder.put(SeatReservationActivity::class.java, component.seatReservationActivityInjectorProvider)
        builder.put(EditLuggageActivity::class.java, component.editLuggageActivityInjectorProvider)
        builder.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjectorProvider)
        builder.put(CheckoutActivity::class.java, component.checkoutActivityInjectorProvider)
        builder.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjectorProvider)
        builder.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjectorProvider)
        builder.put(PassengerActivity::class.java, component.passengerActivityInjectorProvider)
        builder.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjectorProvider)
        builder.put(InvoiceActivity::class.java, component.invoiceActivityInjectorProvider)
        builder.put(CheckoutFragment::class.java, component.checkoutFragmentInjectorProvider)
        builder.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjectorProvider)
        builder.put(FusionPushService::class.java, component.fusionPushServiceInjectorProvider)
        builder.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjectorProvider)
        builder.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjectorProvider)
        builder.put(CityPickerActivity::class.java, component.cityPickerActivityInjectorProvider)
        builder.put(StationSearchFragment::class.java, component.stationSearchFragmentInjectorProvider)
        builder.put(CitySearchFragment::class.java, component.citySearchFragmentInjectorProvider)
        builder.put(StationDetailActivity::class.java, component.stationDetailActivityInjectorProvider)
        builder.put(RtiActivity::class.java, component.rtiActivityInjectorProvider)
        builder.put(RedirectActivity::class.java, component.redirectActivityInjectorProvider)
        builder.put(CaldaLioActivity::class.java, component.caldaLioActivityInjectorProvider)
        builder.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjectorProvider)
        builder.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjectorProvider)
        builder.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjectorProvider)
        builder.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjectorProvider)
        builder.put(ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjectorProvider)
        builder.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjectorProvider)
        builder.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjectorProvider)
        builder.put(FindTicketActivity::class.java, component.findTicketActivityInjectorProvider)
        builder.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjectorProvider)
        builder.put(RebookingFragment::class.java, component.rebookingFragmentInjectorProvider)
        builder.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjectorProvider)
        builder.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjectorProvider)
        builder.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjectorProvider)
        builder.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjectorProvider)
        builder.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjectorProvider)
        builder.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjectorProvider)
        builder.put(AdyenPixActivity::class.java, component.adyenPixActivityInjectorProvider)
        builder.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjectorProvider)
        builder.put(PayFreeActivity::class.java, component.payFreeActivityInjectorProvider)
        builder.put(PayPalActivity::class.java, component.payPalActivityInjectorProvider)
        builder.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjectorProvider)
        builder.put(SatispayActivity::class.java, component.satispayActivityInjectorProvider)
        builder.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjectorProvider)
        builder.put(BraroBexActivity::class.java, component.braroBexActivityInjectorProvider)
        builder.put(SearchResultsActivity::class.java, component.searchResultsActivityInjectorProvider)
        builder.put(SettingsActivity::class.java, component.settingsActivityInjectorProvider)
        builder.put(SettingsFragment::class.java, component.settingsFragmentInjectorProvider)
        builder.put(AboutActivity::class.java, component.aboutActivityInjectorProvider)
        builder.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjectorProvider)
        builder.put(LegalNoticeFragment::class.java, component.legalNoticeFragmentInjectorProvider)
        builder.put(MainActivity::class.java, component.mainActivityInjectorProvider)
        builder.put(HomeFragment::class.java, component.homeFragmentInjectorProvider)
        builder.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjectorProvider)
        builder.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjectorProvider)
        // The Sofort web component fragment is the one added class and resolves through the kind
        // 14 provider in state.
        builder.put(SofortFragment::class.java, state as SwitchingProvider)
        val map = builder.build()
        return DispatchingInjector(map)
    }

    /**
     * False while handle holds no database, which is the case right after the kind 7 constructor,
     * and false again once the database is closed; insertEvent and insertWaitingEvents do nothing
     * in either case.
     */
    fun isDatabaseOpen(): Boolean {
        val database = handle as SQLiteDatabase?
        return database != null && (if (database != null) database.isOpen else false)
    }

    /** As an injector: the same as inject. */
    override fun injectMembers(instance: Any?) = inject(instance)

    override fun inject(instance: Any?) {
        // The branch is chosen by kind, not by the instance's class; the instance is cast to the
        // activity type that kind's constructor took, so another activity throws
        // ClassCastException.
        when (kind) {
            13 -> {
                val activity = instance as AdyenGooglePayActivity
                activity.androidInjector = googlePayInjector()
                val component = config as AppComponentImpl
                activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                // extra is the DoubleCheck provider built in the constructor, so every injection
                // through this client gets the same navigator instance.
                activity.navigator = (this.extra as Provider<*>).get() as GooglePayNavigator
                // Only the two payment activities get the debug-build check and the redirect URL
                // reader. A new pair is created on each injection.
                activity.isDebugBuild = BuildConfigCleaner(component.buildConfig)
                activity.getAdyenRedirectUrl = ApplicationIdHolder(component.getRepository())
                return
            }
            14 -> {
                val activity = instance as AdyenSofortActivity
                activity.androidInjector = sofortInjector()
                val component = config as AppComponentImpl
                activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                activity.navigator = (this.extra as Provider<*>).get() as SofortNavigator
                activity.isDebugBuild = BuildConfigCleaner(component.buildConfig)
                activity.getAdyenRedirectUrl = ApplicationIdHolder(component.getRepository())
                return
            }
            15 -> {
                val activity = instance as EditLuggageActivity
                activity.androidInjector = editLuggageInjector()
                activity.viewModelFactory = (config as AppComponentImpl).viewModelFactoryProvider.get() as ViewModelProvider.Factory
                activity.navigator = (this.extra as Provider<*>).get() as LuggageNavigator
                return
            }
            16 -> {
                val activity = instance as PayFreeActivity
                activity.androidInjector = payFreeInjector()
                activity.viewModelFactory = (config as AppComponentImpl).viewModelFactoryProvider.get() as ViewModelProvider.Factory
                activity.navigator = (this.extra as Provider<*>).get() as PayFreeNavigator
                return
            }
            else -> {
                // Kind 17 and any kind not matched above land here and are handled as the seat
                // reservation trips activity.
                val activity = instance as SeatReservationTripsActivity
                activity.androidInjector = seatTripsInjector()
                activity.viewModelFactory = (config as AppComponentImpl).viewModelFactoryProvider.get() as ViewModelProvider.Factory
                activity.navigator = (this.extra as Provider<*>).get() as TripsNavigator
                return
            }
        }
    }

    /**
     * Builds params.len values: for chain i the start value is the PRF of the secret key seed and
     * i written as 32 big-endian bytes, then it is chained winternitzParameter - 1 steps with
     * chainAddress i. For i = 5 the PRF input is 31 zero bytes followed by 5. The values are
     * returned paired with the parameters.
     */
    fun getPrivateKey(address: OtsHashAddress): Holder {
        var currentAddress = address
        val params = config as WotsPlusParameters
        val privateKey = arrayOfNulls<ByteArray>(params.len)
        var index = 0
        while (true) {
            val len = params.len
            if (index >= len) {
                return Holder(params, privateKey)
            }
            val builder = OtsHashAddressBuilder(1)
            // Only chainAddress changes from round to round; the other fields are copied forward
            // and so keep the values of the input address.
            builder.layerAddress = currentAddress.layerAddress
            builder.treeAddress = currentAddress.treeAddress
            builder.otsAddress = currentAddress.otsAddress
            builder.chainAddress = index
            builder.hashAddress = currentAddress.hashAddress
            builder.keyAndMask = currentAddress.keyAndMask
            currentAddress = OtsHashAddress(builder)
            if (index < 0 || index >= len) {
                break
            }
            val secretKeySeed = state as ByteArray
            val indexBytes = ByteUtils.toBytesBigEndian(index.toLong(), 32)
            // The secret seed is whatever importKeys last stored in state, read again on each
            // round.
            privateKey[index] = chain((handle as KeyedHashFunctions).prf(secretKeySeed, indexBytes), params.winternitzParameter - 1, currentAddress)
            index++
        }
        throw IllegalArgumentException("index out of bounds")
    }

    /**
     * Writes the fling velocity at the given play time for each dimension into one vector kept in
     * state, made from initialValue's shape on the first call and reused after that, so callers
     * get the same object back and the next call overwrites it.
     */
    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (state as AnimationVector? == null) {
            state = initialValue.newVector()
        }
        val velocityVector = state as AnimationVector?
        if (velocityVector == null) {
            throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        }
        val size = velocityVector.size
        for (index in 0 until size) {
            val vector = state as AnimationVector?
            if (vector == null) {
                throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            }
            val velocity = initialVelocity.get(index)
            val holder = config as Holder
            // Integer division turns nanoseconds into whole milliseconds: 50,000,000 ns is 50 ms,
            // and anything under 1 ms is 0.
            val playTimeMillis = playTimeNanos / 1000000L
            // Each dimension gets its own fling from its own initial velocity; holder.second is
            // the fling calculator passed to the kind 6 constructor.
            val flingInfo = (holder.second as FlingCalculator).flingInfo(velocity)
            val duration = flingInfo.duration
            // Progress as a fraction of the fling: 50 ms into a 200 ms fling gives 0.25, and a
            // zero duration uses 1.0, the end of the spline.
            val result = FlingSpline.flingPosition(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
            // The spline's velocity coefficient is scaled by distance over duration and by 1000 to
            // give units per second, and the sign of the initial velocity is applied, so a zero
            // initial velocity gives 0.
            vector.set(index, Math.signum(flingInfo.initialVelocity) * result.velocityCoefficient * flingInfo.distance / duration * 1000.0f)
        }
        val result = state as AnimationVector?
        if (result == null) {
            throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        }
        return result
    }

    /**
     * Only layer, tree and OTS address are copied into the new address, so chain, hash and
     * key-and-mask take the builder's defaults and every chain of one key pair gets the same PRF
     * output.
     */
    fun prfKeyed(secretKeySeed: ByteArray, address: OtsHashAddress): ByteArray {
        val builder = OtsHashAddressBuilder(1)
        builder.layerAddress = address.layerAddress
        builder.treeAddress = address.treeAddress
        builder.otsAddress = address.otsAddress
        val addressBytes = OtsHashAddress(builder).toByteArray()
        return (handle as KeyedHashFunctions).prf(secretKeySeed, addressBytes)
    }

    /**
     * Validates before storing, so a failed call leaves the earlier seeds in place; the secret
     * seed's length is checked before the public seed is checked for null. Both arrays are stored
     * as given, not copied.
     */
    fun importKeys(secretKeySeed: ByteArray, publicSeed: ByteArray?) {
        val length = secretKeySeed.size
        val digestSize = (config as WotsPlusParameters).digestSize
        if (length != digestSize) {
            throw IllegalArgumentException("size of secretKeySeed needs to be equal to size of digest")
        }
        if (publicSeed == null) {
            throw NullPointerException("publicSeed == null")
        }
        if (publicSeed.size != digestSize) {
            throw IllegalArgumentException("size of publicSeed needs to be equal to size of digest")
        }
        state = secretKeySeed
        this.extra = publicSeed
    }

    /**
     * Turns the payload map into a String-to-String map by calling toString on each value,
     * Java-serializes that HashMap and inserts the bytes as the eventData column of a new row in
     * events.
     */
    fun insertEvent(payload: PayloadData) {
        if (isDatabaseOpen()) {
            val database = handle as SQLiteDatabase?
            if (database == null) {
                return
            }
            val source = payload.data as HashMap<*, *>
            val map = HashMap<String, String>()
            for (entry in source.entries) {
                // Keys must already be strings and values non-null; a null value throws
                // NullPointerException before anything is written.
                map.put(entry.key as String, entry.value!!.toString())
            }
            var bytes: ByteArray?
            try {
                val stream = ByteArrayOutputStream()
                val objectStream = ObjectOutputStream(stream)
                objectStream.writeObject(map)
                objectStream.close()
                stream.close()
                bytes = stream.toByteArray()
            } catch (e: IOException) {
                e.printStackTrace()
                bytes = null
            }
            val values = ContentValues(2)
            values.put("eventData", bytes)
            // SQLiteDatabase.insert returns the new row id, or -1 on error, and that number is
            // what gets logged.
            Logger.debug("l", "Added event to database: %s", database.insert("events", null, values))
        }
    }

    /**
     * Writes the events collected in config in list order, then empties the list; nothing happens
     * while the database is not open or the list is empty.
     */
    fun insertWaitingEvents() {
        if (isDatabaseOpen() && (config as ArrayList<*>).size > 0) {
            // Loop and clear run under the lock on this client, so another holder of the same lock
            // cannot change the list between writing and clearing.
            synchronized(this) {
                for (payload in config as ArrayList<PayloadData>) {
                    insertEvent(payload)
                }
                (config as ArrayList<*>).clear()
            }
        }
    }

    /**
     * True only when a record is current and its callback reference yields the very same callback
     * object, by identity rather than equals; a null callback is never current.
     */
    fun isCurrentSnackbarLocked(callback: SnackbarCallback?): Boolean {
        val current = state as SnackbarRecord?
        return current != null && callback != null && current.callback.get() === callback
    }

    /**
     * Stops the pending timeout of the current snackbar when the callback is its own; calls for
     * another callback or for a record already paused change nothing.
     */
    fun pauseTimeout(callback: SnackbarCallback?) {
        synchronized(config!!) {
            if (isCurrentSnackbarLocked(callback)) {
                val current = state as SnackbarRecord
                if (!current.paused) {
                    current.paused = true
                    (handle as Handler).removeCallbacksAndMessages(current)
                }
            }
        }
    }

    /**
     * offer does not block: the deque made by the kind 19 constructor holds 20 messages, and a
     * 21st offered while 20 are waiting is dropped and only logged.
     */
    fun queueMessage(message: Message) {
        val queue = state as LinkedBlockingDeque<Message>
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + queue.size)
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.")
        }
    }

    /**
     * The timeout is scheduled again from the record's full duration, not from what was left at
     * the pause: a 2750 ms snackbar paused after 2 s waits another full 2750 ms.
     */
    fun restoreTimeoutIfPaused(callback: SnackbarCallback?) {
        synchronized(config!!) {
            if (isCurrentSnackbarLocked(callback)) {
                val current = state as SnackbarRecord
                if (current.paused) {
                    current.paused = false
                    scheduleTimeoutLocked(current)
                }
            }
        }
    }

    fun scheduleTimeoutLocked(record: SnackbarRecord) {
        var duration = record.duration
        // -2 means the snackbar stays until dismissed explicitly
        if (duration == -2) {
            return
        }
        // Other non-positive durations are replaced: -1 becomes 1500 ms and 0 or any other
        // negative value becomes 2750 ms; positive values are used as milliseconds unchanged.
        if (duration <= 0) {
            if (duration == -1) {
                duration = 1500
            } else {
                duration = 2750
            }
        }
        val handler = handle as Handler
        // Earlier messages for this record are removed first, so at most one timeout is pending
        // per record and rescheduling restarts the countdown.
        handler.removeCallbacksAndMessages(record)
        // The timeout message has code 0 and the record as its object, which is also the token
        // that pauseTimeout and cancelSnackbarLocked remove by.
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration.toLong())
    }

    /**
     * Fills all four slots directly; the caller picks kind and must pass objects of the types that
     * kind's methods cast to.
     */
    constructor(config: Any?, handle: Any?, state: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.config = config
        this.handle = handle
        this.state = state
        this.extra = extra
    }

    /**
     * Kind 12 stores the lookup status and three lists unchanged.
     */
    constructor(formType: LookupStatus, c1: ArrayList<*>?, d1: ArrayList<*>?, e: ArrayList<*>?) {
        kind = 12
        this.config = formType
        this.handle = c1
        this.state = d1
        this.extra = e
    }

    /**
     * Kind 3 keeps the storage information and settings; state and extra are lazy values, each
     * computed on first access and kept after that.
     */
    constructor(storageInformation: StorageInformation, settings: StorageSettings?) {
        kind = 3
        config = storageInformation
        handle = settings
        state = lazy(DefaultInitializer.instance)
        extra = lazy(IndexedFunction(11, this))
    }

    constructor(proto: PackageFragmentProto, nameResolver: NameResolver, metadataVersion: MetadataVersion, classSource: (ClassId) -> SourceElement) {
        kind = 8
        config = nameResolver
        handle = metadataVersion
        state = classSource
        val classList = proto.class_List
        val iterable = classList as Iterable<*>
        // Sizes the map so all classes fit without rehashing, with 16 as the floor: 30 classes
        // give 30 / 0.75 + 1 = 41, while 5 classes give 7 and are raised to 16.
        val capacity = mapCapacity(iterable.collectionSizeOrDefault(10))
        val initialCapacity = if (capacity < 16) 16 else capacity
        val map = LinkedHashMap<Any?, Any?>(initialCapacity)
        for (element in iterable) {
            val classProto = element as ClassProto
            // Ids are resolved from each class's name index through the name resolver; the
            // LinkedHashMap keeps proto order, and two protos resolving to the same id leave only
            // the later one.
            map.put(NameResolverUtilKt.getClassId(config as NameResolver, classProto.fqName), element)
        }
        this.extra = map
    }

    /**
     * Kind 0 binds one insertion adapter and two update statements to the same database kept in
     * config.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        config = database
        handle = InsertionAdapter(database, 12)
        state = UpdateStatement(database, 9)
        extra = UpdateStatement(database, 10)
    }

    /**
     * Kind 7 starts with an empty waiting list in config and the events columns in extra, then
     * gives the rest of the setup, with the context, to the background executor; handle is not set
     * here, so isDatabaseOpen is false until a database is stored there.
     */
    constructor(context: Context) {
        kind = 7
        config = ArrayList<Any?>()
        extra = arrayOf("id", "eventData", "dateCreated")
        BackgroundExecutor.execute(IndexedRunnable(3, this, context))
    }

    /**
     * Kind 19: config is the coroutine context sendLifecycleEvent launches on, state the bounded
     * deque that queueMessage fills, and extra a connection object built around this client.
     */
    constructor(dispatcherContext: DispatcherContext) {
        kind = 19
        config = dispatcherContext
        state = LinkedBlockingDeque<Message>(20)
        extra = ClientConnection(2, this)
    }

    /**
     * state and extra hold the same dispatcher, read by visitEnd and visitParameterAnnotation;
     * handle starts as the empty list that visitEnd stores only when it has entries.
     */
    constructor(dispatcher: MultiDispatcher, signature: MemberSignature) {
        kind = 2
        this.extra = dispatcher
        kind = 2
        this.state = dispatcher
        this.config = signature
        this.handle = ArrayList<Any?>()
    }

    /**
     * Kind 6 needs only the holder whose second element is the fling calculator; the velocity
     * vector in state is made on first use.
     */
    constructor(holder: Holder) {
        kind = 6
        config = holder
    }

    constructor(payPalClient: PayPalClientImpl, callback: PayPalFlowCallback, activity: FragmentActivity, request: PayPalFlowRequest) {
        // Kind 10 keeps everything onResult needs to report an error or start tokenization once
        // the configuration arrives.
        kind = 10
        this.extra = payPalClient
        config = callback
        handle = activity
        state = request
    }

    /** The Usercentrics cookie dialog's listener (kind 18): the cookies it lists and the callback that closes it. */
    constructor(cookieData: CookieDialogData, onDismiss: () -> Any?) {
        kind = 18
        config = cookieData
        handle = onDismiss
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 5 makes four object pools holding at most 128, 256, 256 and 512 objects.
            5 -> {
                config = SizedPool<Any>(128)
                extra = SizedPool<Any>(256)
                state = SizedPool<Any>(256)
                handle = SizedPool<Any>(512)
            }
            // Kind 11 is the snackbar manager: config is a plain object used only as the lock for
            // pause and restore, and handle a main-looper Handler whose messages go to a callback
            // bound to this client.
            11 -> {
                config = Any()
                handle = Handler(Looper.getMainLooper(), IndexedHandlerCallback(1, this))
            }
            // Kind 18 made through this constructor leaves all four fields null.
            18 -> {
            }
            else -> {
                // Every other kind gets two empty lists that build reads, the converter factories
                // in state and the call-adapter factories in extra.
                state = ArrayList<Any?>()
                extra = ArrayList<Any?>()
            }
        }
    }

    /**
     * handle points at the client itself, state is the provider for the activity's own fragment,
     * and extra wraps the module's navigator provider in DoubleCheck so it is created once per
     * client, with the activity supplied as a constant factory.
     */
    constructor(component: AppComponentImpl, module: SeatTripsModule, activity: SeatReservationTripsActivity) {
        kind = 17
        this.handle = this
        this.config = component
        this.state = SwitchingProvider(17, this)
        val activityInstance = InstanceFactory.create(activity)
        this.extra = DoubleCheck.provider(ModuleProvider(module, activityInstance, 10))
    }

    /**
     * Same shape as the kind 17 constructor, for the luggage editing activity.
     */
    constructor(component: AppComponentImpl, module: EditLuggageModule, activity: EditLuggageActivity) {
        kind = 15
        this.handle = this
        this.config = component
        this.state = SwitchingProvider(8, this)
        val activityInstance = InstanceFactory.create(activity)
        this.extra = DoubleCheck.provider(ModuleProvider(module, activityInstance, 9))
    }

    /**
     * Same shape as the kind 17 constructor, for the Sofort payment activity.
     */
    constructor(component: AppComponentImpl, module: SofortModule, activity: AdyenSofortActivity) {
        kind = 14
        this.handle = this
        this.config = component
        this.state = SwitchingProvider(3, this)
        val activityInstance = InstanceFactory.create(activity)
        this.extra = DoubleCheck.provider(ModuleProvider(module, activityInstance, 6))
    }

    /**
     * Same shape as the kind 17 constructor, for the Google Pay payment activity.
     */
    internal constructor(component: AppComponentImpl, module: GooglePayModule, activity: AdyenGooglePayActivity) {
        kind = 13
        this.handle = this
        this.config = component
        this.state = SwitchingProvider(1, this)
        val activityInstance = InstanceFactory.create(activity)
        this.extra = DoubleCheck.provider(ModuleProvider(module, activityInstance, 22))
    }

    /**
     * Same shape as the kind 17 constructor, for the free payment activity.
     */
    constructor(component: AppComponentImpl, module: PayFreeModule, activity: PayFreeActivity) {
        kind = 16
        this.handle = this
        this.config = component
        this.state = SwitchingProvider(13, this)
        val activityInstance = InstanceFactory.create(activity)
        this.extra = DoubleCheck.provider(ModuleProvider(module, activityInstance, 16))
    }

    companion object {
        /**
         * The shared snackbar manager that getInstance creates; as a public mutable field it can
         * also be replaced from outside.
         */
        @JvmField
        var instance: SessionLifecycleClient? = null

        /** Returns the most recent message in [messages] with the given code, or null. */
        @JvmStatic
        fun getLatestByCode(client: SessionLifecycleClient, messages: ArrayList<*>, messageCode: Int): Message? {
            val matching = ArrayList<Any?>()
            val iterator = messages.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Every element is cast to Message, so a list holding anything else throws
                // ClassCastException.
                if ((next as Message).what == messageCode) {
                    matching.add(next)
                }
            }
            val candidates = matching.iterator()
            var latest: Any?
            if (!candidates.hasNext()) {
                // No match, including an empty list, gives null.
                latest = null
            } else {
                latest = candidates.next()
                if (candidates.hasNext()) {
                    var latestWhen = (latest as Message).getWhen()
                    do {
                        val candidate = candidates.next()
                        val candidateWhen = (candidate as Message).getWhen()
                        // Only a strictly later timestamp replaces the current pick, so on a tie
                        // the first match in list order wins: matches at 100, 300 and 300 ms
                        // return the first of the two 300 ms messages.
                        if (latestWhen < candidateWhen) {
                            latest = candidate
                            latestWhen = candidateWhen
                        }
                    } while (candidates.hasNext())
                }
            }
            return latest as Message?
        }

        @JvmStatic
        fun getInstance(): SessionLifecycleClient {
            // The first call creates a kind 11 client; later calls return that same one unless
            // instance is reassigned.
            if (instance == null) {
                instance = SessionLifecycleClient(11)
            }
            return instance!!
        }
    }
}
