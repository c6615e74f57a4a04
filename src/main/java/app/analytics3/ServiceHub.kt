package app.analytics3

import androidx.core.app.NotificationManagerCompat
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
 * - a failed payment's event values (app.provider.ProviderHolder kind 7), as [lookup] gives them.
 */
class ServiceHub : ValueLookup, Router {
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
