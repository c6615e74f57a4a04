/*
 * Serves as a single callback object for many unrelated interfaces, from form text bindings and
 * search-mask clicks to analytics events, consent lookups and supertype walks. Each constructor
 * fixes `kind` and supplies `delegate`, and each method casts `delegate` to the one type it needs.
 * `onChange` alone branches on `kind`, picking which binding field to update. An instance
 * therefore only works for the callbacks that match the delegate type its constructor supplied.
 */
package app.payments

import app.delegate.DelegatingAdapter
import textadapters.TextBindingAdapters
import app.analytics.PaymentAnalyticsEvent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import checkout.ActionData
import checkout.CartExpiredEvent
import checkout.MetadataListReader
import checkout.StateChecks
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.paymentmethod.MBWayPaymentMethod
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.core2.DispatchHandler
import de.braberio.orders.ui.entity.BrazeUserIdentifiedData
import defaults.DefaultDelegate
import descriptors.ClassNode
import analytics.events.SnowplowTracker
import app.ui.micro.DescriptionFormatter
import graph.NeighborSource
import app.notification2.EventHandler
import app.bridge.BridgeHolder
import holders.FeatureHolder
import inject.CachedProviders
import jobs.QueuedTask
import app.layout3.TaggedHolder
import app.zenlerio.ZenleRioInputFragment
import app.analytics5.AppEventListener
import app.analytics5.AppMeasurementHost
import app.analytics5.AppMeasurementService
import app.routes.pair.ConnectionPair
import androidx.databinding.InverseBindingListener as ValueChangeListener
import com.google.android.gms.common.wrappers.Wrappers
import platform.ClassMapper
import providers.CombinedProvider
import app.layout3.Dispatcher
import search.navigation.InputFieldHost
import search.navigation.DatePickerType
import search.navigation.GoToDateSelection
import app.event.ConsumableEvent
import app.ui.binding2.SearchMaskBinding
import serialization.Serializer
import snowplow.SnowplowEvent
import states.Amenity
import app.ui.binding3.PassengerFormBindingImpl
import app.ui.binding3.PaymentAddressBinding
import app.ui.binding3.PaymentInfoEmailBinding

/**
 * `kind` is the number the constructor assigned, which `onChange` reads to choose a binding;
 * `delegate` is nullable and untyped, so each method's cast decides what it must hold.
 */
class DispatchingHandler(
    val kind: Int,
    val delegate: Any?,
) : NeighborSource, InputFieldHost, ValueLookup, AppEventListener, ValueChangeListener, ActionData {

    /**
     * The no-argument form uses kind 13 with a fresh `DefaultDelegate`.
     */
    constructor() : this(13, DefaultDelegate())

    /**
     * This form keeps kind 0 and stores the provider chain built from the formatter, not the
     * formatter itself.
     */
    internal constructor(formatter: DescriptionFormatter) : this(0, createDelegate(formatter))

    constructor(notificationStore: ConnectionPair) : this(8, notificationStore)

    /**
     * The delegate here is the service's `host`, not the service.
     */
    constructor(service: AppMeasurementService) : this(6, service.host)

    constructor(savedStateHandle: SavedStateHandle) : this(2, savedStateHandle)

    /**
     * This reads the saved `payment_data` entry and returns null when that key is absent.
     */
    fun getPaymentData(): String? = (delegate as SavedStateHandle).get<String>("payment_data")

    override fun collectSupertypes(current: Any): Iterable<*> {
        // Each supertype's class, replaced by its mapped counterpart when the mapper has one.
        val supertypes = (current as ClassNode).typeConstructor().getSupertypes()
        val list = ArrayList<ClassNode>()
        for (supertype in supertypes) {
            // A supertype whose declaration is missing, or whose classifier is not a `ClassNode`,
            // is skipped, so the list can be shorter than the supertypes.
            val classifier = supertype.constructorRef().declaration()?.original()
            val classNode = classifier as? ClassNode
            if (classNode != null) {
                // When the mapper returns null, the unmapped node is kept; input order is
                // preserved and duplicates are not removed.
                list.add((delegate as ClassMapper).mapClass(classNode) ?: classNode)
            }
        }
        return list
    }

    /**
     * This returns true only when the Play Store package's version code reaches the fixed minimum.
     * A missing package manager, a missing package or any other exception is logged and yields
     * false.
     */
    fun isInstallReferrerSupported(): Boolean {
        val audienceImpl = delegate as AppMeasurementHost
        try {
            val packageManagerWrapper = Wrappers.packageManager(audienceImpl.context)
            if (packageManagerWrapper == null) {
                AppMeasurementHost.checkInitialized(audienceImpl.logger)
                audienceImpl.logger.failureLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            // When the package is not installed this call throws, and the catch below turns that
            // into false.
            val packageInfo = packageManagerWrapper.getPackageInfo("com.android.vending", 128)
            return packageInfo.versionCode >= 80837300
        } catch (exception: Exception) {
            AppMeasurementHost.checkInitialized(audienceImpl.logger)
            audienceImpl.logger.failureLog.logWithValue("Failed to retrieve Play Store version for Install Referrer", exception)
            return false
        }
    }

    /**
     * Intentionally does nothing for this event.
     */
    override fun validateState(state: CartExpiredEvent) {
    }

    override fun onViewDetached(handler: DispatchHandler) {
    }

    override fun onTrackingEvent(adapter: DelegatingAdapter) {
        // This hands the adapter straight to the metadata reporter; nothing is kept here.
        MetadataListReader.report(adapter)
    }

    /**
     * Only `SnowplowTracker` steps are handled. Any other step makes `error` throw
     * `IllegalStateException`, so callers must not pass other step kinds.
     */
    override fun lookup(step: ConsentStep): Map<String, Any> {
        val userIdentifiedData = when (step) {
            is SnowplowTracker -> {
                SnowplowEvent("Identified User", "idenfied.user").apply {
                    label = "success page"
                    val analyticsEvent = delegate as PaymentAnalyticsEvent
                    // The payload is the event params serialized as identified-user data by the
                    // event source's serializer, so both `source` and `params` must have those
                    // types.
                    payload = (analyticsEvent.source as Serializer).serialize(
                        BrazeUserIdentifiedData::class.java,
                        analyticsEvent.params as BrazeUserIdentifiedData
                    )
                }
            }
            else -> error(
                "Braze user identified success screen event is not supported for $step",
            )
        }

        // The result is a one-entry map under the key `snowplow_event`.
        return mapOf("snowplow_event" to userIdentifiedData)
    }

    override fun onChange() {
        // Only kinds 9, 10 and 12 have their own bindings. Every other kind falls through to the email
        // branch, so its delegate must be a PaymentInfoEmailBinding.
        when (kind) {
            // Kinds 9 and 12 share the address binding but write different fields. For example,
            // kind 12 copies the postal input's text into `zipCode`. A null view model makes the
            // update a no-op.
            9 -> {
                val binding = delegate as PaymentAddressBinding
                val address = TextBindingAdapters.getTextString(binding.addressInput)
                binding.viewModel?.street?.set(address)
            }
            12 -> {
                val binding = delegate as PaymentAddressBinding
                val zipCode = TextBindingAdapters.getTextString(binding.postalInput)
                binding.viewModel?.zipCode?.set(zipCode)
            }
            10 -> {
                val binding = delegate as PassengerFormBindingImpl
                val lastName = TextBindingAdapters.getTextString(binding.adultSurnameInput)
                binding.viewModel?.lastNameText?.set(lastName)
            }
            else -> {
                val binding = delegate as PaymentInfoEmailBinding
                val email = TextBindingAdapters.getTextString(binding.emailInput)
                binding.mViewModel?.emailState?.set(email)
            }
        }
    }

    override fun updateState(state: CartExpiredEvent) {
        val financial = state as Amenity
        val fragment = delegate as ZenleRioInputFragment
        // The `!!` throws when the binding has no view model yet, so this must run after the view
        // model is bound.
        val viewModel = fragment.binding.viewModel!!
        // An invalid state sets the field to null, clearing any earlier payment method rather than
        // keeping it.
        val method = if (StateChecks.isValid(financial)) financial.componentData.paymentMethod as MBWayPaymentMethod else null
        viewModel.eventSource.set(method)
    }

    override fun onEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        val serviceImpl = delegate as AppMeasurementService
        // A null or empty appId drops the event. A warning is written only when a host exists;
        // otherwise nothing is recorded.
        if (TextUtils.isEmpty(appId)) {
            val host = serviceImpl.host as AppMeasurementHost?
            if (host != null) {
                val logger = host.logger
                AppMeasurementHost.checkInitialized(logger)
                logger.warningLog.logWithValue("AppId not known when logging event", eventName)
            }
        } else {
            // This handler itself is passed to the queued task along with the event, so the
            // scheduler's task can call back into it.
            serviceImpl.scheduler().enqueue(QueuedTask(this, appId, eventName, bundle, 8))
        }
    }

    /**
     * Action data is ignored.
     */
    override fun onActionData(data: ActionComponentData) {}

    /**
     * Kind 3: the search mask's return-date field. A set return date is cleared; otherwise the
     * return-date picker opens from the departure date.
     */
    override fun onTextIconClicked() {
        // With no view model bound the click does nothing.
        val viewModel = (delegate as SearchMaskBinding).viewModel
        if (viewModel != null) {
            if (viewModel.returnDateEnabled.get()) {
                // Setting empty text is how the return date gets cleared.
                viewModel.setReturnDateText("")
            } else {
                viewModel.eventSource.postValue(
                    ConsumableEvent(
                        GoToDateSelection(DatePickerType.RETURN_DATE, viewModel.parcelableSearchCriteria.departureDate)
                    )
                )
            }
        }
    }

    private companion object {
        // Builds the cached provider chain used as the delegate for the formatter.
        private fun createDelegate(formatter: DescriptionFormatter): Any {
            // One `BridgeHolder` is shared by every layer. The tagged and dispatcher providers
            // feed the combined provider together with the event handler, and each layer is
            // wrapped by `CachedProviders.cached` before the next layer receives it.
            val holder = BridgeHolder(5, formatter)
            val taggedProvider = CachedProviders.cached(TaggedHolder(5, holder))
            val dispatcherProvider = CachedProviders.cached(Dispatcher(18, holder, taggedProvider))
            val handlerProvider = CachedProviders.cached(EventHandler(6, holder))
            val combinedProvider = CachedProviders.cached(CombinedProvider(dispatcherProvider, handlerProvider, holder, 12))
            return CachedProviders.cached(FeatureHolder(5, combinedProvider))
        }
    }
}
