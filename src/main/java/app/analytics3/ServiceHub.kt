package app.analytics3

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.base.InjectingActivity
import app.bridge.BridgeHolder
import app.bridge2.MultiTypeDelegate
import app.buttons.NotificationPermissionHelper
import app.checkout2.FinishPaymentNavigator
import app.consent.flow2.ConsentRunner
import app.core.misc.SessionLifecycleClient
import app.googlepay2.GooglePayPaymentFragment
import app.inject.ActivityScopedProvider
import app.location4.ActionHolder
import app.location4.ScreenDependencies
import app.location4.StateHolder
import app.orderflow.FinishPaymentFragment
import app.payment.swish.SwishFragment
import app.payment4.PaymentSupport
import app.payments.DispatchingHandler
import app.paypal.checkout.PayPalPaymentFragment
import app.paypal.checkout.PayPalViewModel
import app.provider3.AppSettingsOpener
import app.provider3.NotificationSettingsOpener
import app.routes.pair.ConnectionPair
import app.stations.detail.LocationRequest2
import app.stations.detail.StationsFragment
import app.vault.CardVault
import app.wiring.AppComponent
import app.yc.FlexboxHelper
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity
import de.braberio.payments.ui.paypal.PayPalActivity
import de.braberio.payments.ui.swish.AdyenSwishActivity
import di.provider.SwitchProvider
import googlepay.GooglePayNavigator
import injection.ActivityInjector
import injection.DispatchingInjector
import javax.inject.Provider
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.payment5.PaymentCartInfo
import app.notification3.NotificationIntentFactory
import app.preference.PreferenceGate
import channels.NotificationChannelType
import notification.NotificationHelper
import notifications.BooleanPreference
import notifications.MarketingPreference
import notifications.TripInfoPreference

/**
 * The push service's guards, told apart by the constructor:
 * - a notification guard (the delay and trip-info pushes): the helper that shows the push, the
 *   trip-info channel's preference and the gate that allows it, and the intent factory that the
 *   notification opens;
 * - the channel check: whether pushes of a channel may be shown ([enabledFor]);
 * - a failed payment's event values (app.provider.ProviderHolder kind 7), as [lookup] gives them;
 * - a screen's injector, as the injector factories build it: of the Swish, finish-payment and PayPal
 *   activities (each with the injector of its fragment, built by di.provider.SwitchProvider kinds
 *   4, 9 and 14 from [component] and [parent], this injector), of the stations fragment, and of the
 *   Google Pay fragment ([parent] its activity's injector).
 */
class ServiceHub : ValueLookup, Router, ActivityInjector {
    @JvmField val notificationHelper: Any?
    @JvmField val tripInfoPreference: Any?
    @JvmField val preferenceGate: Any?
    @JvmField val notificationExternalNavigator: Any?
    private val notificationManager: NotificationManagerCompat?
    private val marketingPreference: MarketingPreference?
    private val featuresPreference: BooleanPreference?
    private var paymentErrorValues: Map<String, Any> = emptyMap()

    constructor(
        notificationHelper: NotificationHelper,
        tripInfoPreference: TripInfoPreference,
        preferenceGate: PreferenceGate,
        notificationExternalNavigator: NotificationIntentFactory,
    ) {
        this.notificationHelper = notificationHelper
        this.tripInfoPreference = tripInfoPreference
        this.preferenceGate = preferenceGate
        this.notificationExternalNavigator = notificationExternalNavigator
        notificationManager = null
        marketingPreference = null
        featuresPreference = null
    }

    constructor(
        notificationManager: NotificationManagerCompat,
        tripInfoPreference: TripInfoPreference,
        marketingPreference: MarketingPreference,
        featuresPreference: BooleanPreference,
    ) {
        this.notificationManager = notificationManager
        this.tripInfoPreference = tripInfoPreference
        this.marketingPreference = marketingPreference
        this.featuresPreference = featuresPreference
        notificationHelper = null
        preferenceGate = null
        notificationExternalNavigator = null
    }

    /** The payment method (its provider), its error and the cart's totals; [kind] is the role (6). */
    constructor(cartInfo: PaymentCartInfo, currency: String, paymentMethod: String, error: String, kind: Int) {
        notificationHelper = null
        tripInfoPreference = null
        preferenceGate = null
        notificationExternalNavigator = null
        notificationManager = null
        marketingPreference = null
        featuresPreference = null
        paymentErrorValues = mapOf(
            "payment_method" to paymentMethod,
            "error" to error,
            "currency" to currency,
            "total_value" to cartInfo.totalValue,
            "total_value_in_user_currency" to cartInfo.totalValueInUserCurrency,
            "number_of_trips" to cartInfo.numberOfTrips,
            "average_number_of_passengers" to cartInfo.averageNumberOfPassengers,
        )
    }

    /** A GET request (ApiHelper.requestMethodCompat, [kind] 0): its [body] and [headers]. */
    constructor(kind: Int) {
        notificationHelper = null
        tripInfoPreference = null
        preferenceGate = null
        notificationExternalNavigator = null
        notificationManager = null
        marketingPreference = null
        featuresPreference = null
    }

    @JvmField var body: Any? = null
    @JvmField var headers: Map<String, String>? = null

    /** As a screen's injector: the app component. */
    @JvmField var component: Any? = null
    /** As an activity's injector, this injector; as the Google Pay fragment's, its activity's injector. */
    @JvmField var parent: Any? = null
    /** As an activity's injector: its fragment's class and the provider of that fragment's injector factory. */
    private var fragmentInjectors: Map<Class<*>, Any?> = emptyMap()
    /** As an activity's injector: the activity-scoped navigator, built once from the activity. */
    private var navigatorProvider: Provider<*>? = null

    constructor(component: AppComponent, module: Any?, activity: AdyenSwishActivity) :
        this(component, SwishFragment::class.java, 4)

    constructor(component: AppComponent, module: Any?, activity: FinishPaymentActivity) :
        this(component, FinishPaymentFragment::class.java, 9) {
        // ActivityScopedProvider builds the finish-payment navigator for any index past its last branch (27).
        navigatorProvider = DoubleCheck.provider(ActivityScopedProvider(module, InstanceFactory.create(activity), 28))
    }

    constructor(component: AppComponent, module: Any?, activity: PayPalActivity) :
        this(component, PayPalPaymentFragment::class.java, 14) {
        navigatorProvider = DoubleCheck.provider(ActivityScopedProvider(module, InstanceFactory.create(activity), 1))
    }

    constructor(component: AppComponent, module: Any?, fragment: StationsFragment) : this(component, null, 0)

    constructor(component: AppComponent, parent: SessionLifecycleClient, module: Any?, fragment: GooglePayPaymentFragment) :
        this(component, null, 0) {
        this.parent = parent
    }

    private constructor(component: AppComponent, fragmentClass: Class<*>?, fragmentKind: Int) {
        notificationHelper = null
        tripInfoPreference = null
        preferenceGate = null
        notificationExternalNavigator = null
        notificationManager = null
        marketingPreference = null
        featuresPreference = null
        this.component = component
        parent = this
        if (fragmentClass != null) {
            fragmentInjectors = mapOf(fragmentClass to SwitchProvider(fragmentKind, this))
        }
    }

    /**
     * As a screen's injector: the fields every injected screen has come from the app component;
     * an activity's children are injected from the app's injectors and its fragment's.
     */
    override fun injectMembers(instance: Any?) {
        val component = component as AppComponent
        component.injectMembers(instance)
        if (instance is InjectingActivity && fragmentInjectors.isNotEmpty()) {
            instance.androidInjector = DispatchingInjector(component.androidInjectorMap() + fragmentInjectors)
        }
        when (instance) {
            is FinishPaymentActivity -> {
                instance.navigator = navigatorProvider!!.get() as FinishPaymentNavigator
                // Built as MainActivity's and FindTicketActivity's are (MainActivityInjector,
                // TicketActivityInjector).
                instance.handleNotificationPermission = FlexboxHelper(
                    MultiTypeDelegate(component.cardVaultProvider.get() as CardVault),
                    DispatchingHandler(component.connectionPairProvider.get() as ConnectionPair),
                    BridgeHolder(component.connectionPairProvider.get() as ConnectionPair),
                    NotificationPermissionHelper(
                        component.getLocalStore(),
                        NotificationSettingsOpener(
                            component.zoneProvider.get() as Context,
                            component.provideTokenRefresher(),
                            AppSettingsOpener(component.zoneProvider.get() as Context, component.provideTokenRefresher()),
                        ),
                        component.eventBusProvider2.get() as ConsentRunner,
                    ),
                    component.eventBusProvider2.get() as ConsentRunner,
                )
            }
            is PayPalActivity -> instance.navigator = navigatorProvider!!.get() as PayPalViewModel
            is StationsFragment -> {
                instance.getAppVariant = AppComponent.createRepository(component)
                instance.handleLocationPermission = PaymentSupport(AppComponent.preferences(component), component.eventBusProvider2.get() as ConsentRunner)
                instance.tracker = component.eventBusProvider2.get() as ConsentRunner
                // The nearby-stations screen's location request, its state and its actions, all on this fragment.
                val request = LocationRequest2(instance, AppSettingsOpener(component.zoneProvider.get() as Context, component.provideTokenRefresher()))
                instance.nearbyStationsComposableFactory = ScreenDependencies(request, StateHolder(request), ActionHolder(request))
            }
            is GooglePayPaymentFragment -> {
                instance.paymentHelper = component.eventBusProvider2.get() as ConsentRunner
                // The navigator is the activity's own, from the Google Pay activity's injector.
                instance.navigator = ((parent as SessionLifecycleClient).extra as Provider<*>).get() as GooglePayNavigator
                component.injector.payments.inject(instance)
            }
        }
    }

    override fun lookup(step: ConsentStep?): Map<String, Any> = paymentErrorValues

    /**
     * Pushes of [channel] are shown while the system lets the app notify and the user's choice for
     * the channel is on; a channel never chosen counts as off, as on the preferences screen.
     */
    fun enabledFor(channel: NotificationChannelType): Boolean {
        val preference = when (channel) {
            NotificationChannelType.MARKETING_PROMOTIONS -> marketingPreference
            NotificationChannelType.FEATURES_FUNCTIONAL -> featuresPreference
            NotificationChannelType.TRIP_INFO -> tripInfoPreference as BooleanPreference
        }!!
        return notificationManager!!.areNotificationsEnabled() && preference.setting.hasValue() && preference.setting.value
    }
}
