/*
 * Builds, on demand, one object for an injection slot chosen by an integer index, from a single
 * value held in a ValueProvider. The secondary constructors end in the primary one and drop their
 * first argument; the Provider-based one calls get() on the factory once, at construction, and
 * wraps the result. Each get() call reads activityHolder.value, casts it to the type its index
 * expects and constructs a fresh object from it, so nothing is cached between calls. Indices 17 to
 * 21 expect the Application rather than an activity and build app-wide services such as
 * preferences, the database and the HTTP cache.
 */
package app.inject

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.checkout.adapters.FontRequestConfig
import app.payment.adyen.OnlineBankingPLNavigator
import app.paypal.checkout.PayPalViewModel
import app.payments.pix.PixActivityHolder
import app.payments.satispay.SatispayActivityHolder
import app.city.CityPickerActivityHolder
import app.stations.StationActivityHolder
import app.checkout2.FinishPaymentNavigator
import app.realtime.trip.RtiScreenHolder
import app.brarobex.BraroBexHolder
import app.session4.PassengerSection
import app.session4.ResultHolder
import app.session4.SeatInfoUiModelMapper
import app.session4.AnalyticsHolder
import app.session4.TripSeatInfoUiModelFactory
import app.stations.detail.StationDetailHost
import adyen.IdealNavigator
import ui.luggage.host.LuggageEditHolder
import payment6.CreditCardFragmentLauncher
import payment7.FreeNavigator
import googlepay.GooglePayNavigator
import zenlerio.ZenleRioNavigator
import app.payment.adyen.PaymentNavigator
import sofortnavigation.AdyenSofortActivityHolder as SofortNavigator
import swish.PaymentMethodNavigator
import tripsnavigation.TripsNavigator as SeatReservationTripsHolder
import caldalio.CaldaLioNavigator
import caldalio.CaldaLioHolder
import app.core3.AppContextHolder
import contextprovider.AppContextProvider
import okhttp3.Cache as HttpCache
import com.garsatia.core.repository.db.AppDatabase
import de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity
import de.braberio.ancillary.ui.seatreservation.SeatReservationTripsActivity
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity
import de.braberio.connections.ui.autocomplete.city.CityPickerActivity
import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity
import de.braberio.connections.ui.rti.RtiActivity
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.exploration.ui.caldalio.CaldaLioActivity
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
import di.provider.Provider2
import di.provider.ValueProvider

/**
 * index picks the branch in get() and stays fixed for the provider's lifetime; activityHolder must
 * hold a value of exactly the type that branch casts to, or get() throws a ClassCastException.
 */
class ActivityScopedProvider(
        val  activityHolder: ValueProvider,
        val index: Int
): Provider2{

    /**
     * Takes the same arguments as the primary constructor after a leading one that is neither
     * stored nor read.
     */
    constructor(ignored: Any?, activityHolder: ValueProvider, index: Int) : this(activityHolder, index)

    /**
     * The activity as the injectors hand it in, through dagger's instance factory; the module is
     * discarded as above.
     */
    constructor(ignored: Any?, activityFactory: javax.inject.Provider<*>, index: Int) :
        this(ValueProvider.ofInstance(activityFactory.get()), index)

    /**
     * Returns a new instance on every call, built around the same held value each time. Any index
     * not matched below, including negative numbers and values past 27, falls to the else branch
     * and builds a FinishPaymentNavigator.
     */
    override fun get(): Any {
        when(index){
            // The cast is only checked here, so a provider built with a mismatched index and value
            // is created without error and fails only when get() runs.
            0 -> return OnlineBankingPLNavigator(activityHolder.value as AdyenOnlineBankingPLActivity)
            1 -> return PayPalViewModel(activityHolder.value as PayPalActivity)
            2 -> return PaymentNavigator(activityHolder.value as PayUCreditCardActivity)
            3 -> return PixActivityHolder(activityHolder.value as AdyenPixActivity)
            4 -> return SatispayActivityHolder(activityHolder.value as SatispayActivity)
            5 -> return CityPickerActivityHolder(activityHolder.value as CityPickerActivity)
            6 -> return SofortNavigator(activityHolder.value as AdyenSofortActivity)
            7 -> return PaymentMethodNavigator(activityHolder.value as AdyenSwishActivity)
            8 -> return StationActivityHolder(activityHolder.value as AutoCompleteStationActivity)
            9 -> return LuggageEditHolder(activityHolder.value as EditLuggageActivity)
            10 -> return SeatReservationTripsHolder(activityHolder.value as SeatReservationTripsActivity)
            11 -> return CaldaLioNavigator(activityHolder.value as CaldaLioActivity)
            // Indices 11 and 12 share CaldaLioActivity but build different objects from it.
            12 -> return CaldaLioHolder(activityHolder.value as CaldaLioActivity)
            13 -> return RtiScreenHolder(activityHolder.value as RtiActivity)
            14 -> return CreditCardFragmentLauncher(activityHolder.value as AdyenCreditCardActivity)
            15 -> return BraroBexHolder(activityHolder.value as BraroBexActivity)
            16 -> return FreeNavigator(activityHolder.value as PayFreeActivity)
            // Returns the private preferences file of that name. FontRequestConfig.initialize runs
            // first, and if it or the first lookup throws an Exception, the catch opens the same
            // preferences again. A failed initialization therefore does not stop the preferences
            // from being returned.
            17 -> {
                val previousVM = (activityHolder.value as Application);
                var mySharedPref: SharedPreferences

                try {
                    FontRequestConfig.initialize(previousVM);
                    mySharedPref = previousVM.getSharedPreferences("my_com.garsatia.core_shared_pref_data", Context.MODE_PRIVATE);
                } catch (e : java.lang.Exception) {
                    mySharedPref = previousVM.getSharedPreferences("my_com.garsatia.core_shared_pref_data", Context.MODE_PRIVATE);
                }
                return mySharedPref
            }
            18 -> {
                val dbBuilder = (activityHolder.value as Application)
                // Opens or creates the database file "com.garsatia.sdk.device". A new database is
                // built on every call for this index.
                val result = Room.databaseBuilder(dbBuilder, AppDatabase::class.java, "com.garsatia.sdk.device")
                // Room builder calls change the builder they are called on, so ignoring their
                // return values keeps the settings. Main-thread queries are allowed, and the
                // 1-to-2 migration lets an existing version-1 file be upgraded rather than failing
                // on open.
                result.allowMainThreadQueries()
                result.addMigrations(AppDatabase.migration1To2)
                return result.build()
            }
            // Wraps the Application object itself, while index 21 passes its applicationContext
            // instead.
            19 -> {
                val context = (activityHolder.value as Application)
                return AppContextHolder(context)

            }
            20 ->{
                val context = (activityHolder.value as Application)
                // The cache sits in the app's own cache directory, which the system may clear when
                // storage runs low.
                val httpCacheDirectory = context.cacheDir
                // 40 * 1024 * 1024 = 41,943,040 bytes (40 MiB); the product fits in an Int before
                // it is widened to Long.
                val cacheSize: Long = 40 * 1024 * 1024
                return HttpCache(httpCacheDirectory, cacheSize)
            }
            21 -> {
                val previousVM=(activityHolder.value as Application)
                return AppContextProvider(previousVM.applicationContext)
            }
            22 -> return GooglePayNavigator(activityHolder.value as AdyenGooglePayActivity)
            23 -> return StationDetailHost(activityHolder.value as StationDetailActivity)
            24 -> return IdealNavigator(activityHolder.value as AdyenIdealActivity)
            // Indices 25 and 26 take non-activity values from activityHolder: a ResultHolder and a
            // TripSeatInfoUiModelFactory.
            25 -> return PassengerSection(activityHolder.value as ResultHolder)
            26 -> return SeatInfoUiModelMapper(activityHolder.value as TripSeatInfoUiModelFactory)
            27 -> return ZenleRioNavigator(activityHolder.value as AdyenZenleRioActivity)
            else ->  return FinishPaymentNavigator(activityHolder.value as FinishPaymentActivity)
        }
    }
}
