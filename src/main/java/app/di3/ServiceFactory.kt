/*
 * Builds one of nineteen kinds of result, selected by index, each from two providers: a
 * DependencyProvider and a Provider3. The four constructors differ only in parameter order and an
 * ignored leading argument, and all of them store the same three fields. Most branches pass the
 * two resolved values to a constructor. Indices 3, 11 and 12 do extra work first, and index 3 can
 * throw.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences
import app.abtest.AbTestTracker
import app.abtest.SerializerHolder
import app.analytics.adjust.AdjustEventTracker
import app.analytics.adjust.AdjustInitializer
import app.analytics.adjust.ConsentSync
import app.cart5.CartDependencies
import app.checkout4.OperatorBinding
import app.checkout4.SoftUpdateSettings
import app.consent.ConsentHolder
import app.consent.DualStore
import app.consent.flow2.ConsentRunner
import app.context.CountryCodeResolver
import app.db.PayPalPaymentDao
import app.distance.DistanceUnitProvider
import dalvora.StringPreference as DistancePreference
import app.paymentprefs.PersonInvoiceStore as NeedInvoicePreference
import app.notification2.SurveyHelper
import app.orders.sync.OrderDao
import app.orders.sync.OrderRepository
import app.payment2.PaymentCreditCardDao
import app.payment2.PaymentCreditCardRepository
import app.payment2.PaymentMethodHolder
import app.payment2.PaypalRepository
import app.payment2.PersonDetailsStore
import app.phone.validation.PhoneNumberPatternHolder
import app.prefs2.LongPreference
import app.prefs2.StringPreference
import app.routes.pair.ConnectionPair
import com.adyen.checkout.core.internal.util.ClientKeyPatterns as NumberCodecs
import app.tracking2.TrackingInfoProvider
import app.vault.CardVault
import cart.CartRegistry as CartUpdated
import checkout.config.ClientKeyConfig
import checkout.payment.ReservationViewModel
import com.adyen.checkout.googlepay.GooglePayConfiguration as ReadinessConfig
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adyen.checkout.core.exception.CheckoutException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.garsatia.core.repository.db.AppDatabase
import inject.DependencyProvider
import di.provider.Provider2
import di.provider.Provider3
import com.adyen.checkout.core.Environment as UrlPair
import events.EventStore
import androidx.work.WorkManager as F_2
import consent.tcf.encoding.AttributedType
import root.detection.RootCheckStore
import root.detection.RootChecker
import serialization.Serializer
import app.time.Clock2
import util.EventTracker
import util.collections.SetUtil
import wrapper.Wrapper
import java.util.regex.Pattern

class ServiceFactory : Provider2 {

    val index: Int
    val primaryProvider: DependencyProvider
    val secondaryProvider: Provider3

    constructor(primaryProvider: DependencyProvider, secondaryProvider: Provider3, index: Int) {
        this.index = index
        this.primaryProvider = primaryProvider
        this.secondaryProvider = secondaryProvider
    }

    constructor(secondaryProvider: Provider3, primaryProvider: DependencyProvider, index: Int) {
        this.index = index
        this.secondaryProvider = secondaryProvider
        this.primaryProvider = primaryProvider
    }

    constructor(marker: Any?, primaryProvider: DependencyProvider, secondaryProvider: Provider3, index: Int) {
        this.index = index
        this.primaryProvider = primaryProvider
        this.secondaryProvider = secondaryProvider
    }

    constructor(marker: Any?, secondaryProvider: Provider3, primaryProvider: DependencyProvider, index: Int) {
        this.index = index
        this.secondaryProvider = secondaryProvider
        this.primaryProvider = primaryProvider
    }

    /**
     * Casts fail with ClassCastException when a provider returns a type other than the one the
     * index expects; any index outside 0 to 17, such as 18 or -1, reaches the last branch and
     * yields a set of two AttributedType values.
     */
    override fun get(): Any = when (index) {
        0 -> OrderRepository(secondaryProvider.get() as OrderDao, primaryProvider.get() as Serializer)
        1 -> PhoneNumberPatternHolder(primaryProvider.get() as PhoneNumberUtil, secondaryProvider.get() as Pattern)
        2 -> PaymentCreditCardRepository(primaryProvider.get() as PaymentCreditCardDao, secondaryProvider.get() as PaymentMethodHolder)
        // The client key is checked against the environment before the configuration is built, so
        // a bad key surfaces as an exception during injection.
        3 -> createAdyenConfig(
                primaryProvider.get() as UrlPair,
                secondaryProvider.get() as String,
            )
        4 -> PersonDetailsStore(secondaryProvider.get() as NeedInvoicePreference, primaryProvider.get() as SharedPreferences)
        5 -> PaypalRepository(secondaryProvider.get() as PayPalPaymentDao, primaryProvider.get() as PaymentMethodHolder)
        6 -> DualStore(primaryProvider.get() as StringPreference, secondaryProvider.get() as LongPreference)
        7 -> ConsentHolder(secondaryProvider.get() as CartUpdated, primaryProvider.get() as DualStore)
        8 -> OperatorBinding(secondaryProvider.get() as SoftUpdateSettings, primaryProvider.get() as Clock2)
        9 -> AbTestTracker(primaryProvider.get() as Wrapper, secondaryProvider.get() as SerializerHolder)
        10 -> DistanceUnitProvider(secondaryProvider.get() as DistancePreference, primaryProvider.get() as CountryCodeResolver)
        // Builds an Adjust configuration for the production environment with logging suppressed;
        // the app token is picked by the environment kind read from ConsentSync.
        11 -> {
            val context = primaryProvider.get() as Context
            val config = secondaryProvider.get() as ConsentSync
            val environment = config.environment
            // Kinds 0 and 1 map to their own tokens, and every other kind, such as 2 or -1, maps
            // to the third.
            val appToken = when (environment.kind) {
                0 -> "<ADJUST_APP_TOKEN_0>"
                1 -> "<ADJUST_APP_TOKEN_1>"
                else -> "<ADJUST_APP_TOKEN_2>"
            }
            val buildConfigCleaner = config.buildConfigCleaner
            buildConfigCleaner.reset()
            val adjustConfig = AdjustConfig(context, appToken, "production")
            buildConfigCleaner.reset()
            adjustConfig.setLogLevel(LogLevel.SUPRESS)
            adjustConfig
        }

        // The token is read from ConsentSync's tracking info when the tracker is built and is
        // handed to a new AdjustEventTracker along with the initializer.
        12 -> {
            val initializer = secondaryProvider.get() as AdjustInitializer
            val provider = primaryProvider.get() as ConsentSync
            val trackingInfo = provider.trackingInfo
            val adjustToken = trackingInfo.getToken()
            AdjustEventTracker(initializer, adjustToken)
        }
        13 -> ReservationViewModel(
            secondaryProvider.get() as TrackingInfoProvider,
            primaryProvider.get() as ConsentRunner,
        )
        14 -> CartDependencies(
            primaryProvider.get() as ConsentHolder,
            secondaryProvider.get() as F_2,
        )
        15 -> CardVault(primaryProvider.get() as Clock2, secondaryProvider.get() as ConnectionPair)
        16 -> EventStore(secondaryProvider.get() as AppDatabase, primaryProvider.get() as EventTracker)
        17 -> RootCheckStore(primaryProvider.get() as RootChecker, secondaryProvider.get() as SharedPreferences)
        else -> SetUtil.of(primaryProvider.get() as AttributedType, secondaryProvider.get() as AttributedType)
    }

    /**
     * Returns a ReadinessConfig only for a client key that fits the environment: the whole key
     * must match the test pattern for TEST or the live pattern for the five live regions listed,
     * and any other environment fails. For example, a TEST environment with a key that matches
     * only the live pattern throws CheckoutException.
     */
    private fun createAdyenConfig(environment: UrlPair, clientKey: String): ReadinessConfig {
        val isClientKeyValid = when (environment) {
            UrlPair.TEST -> {
                NumberCodecs.testPattern.matcher(clientKey).matches()
            }
            UrlPair.EUROPE,
            UrlPair.UNITED_STATES,
            UrlPair.AUSTRALIA,
            UrlPair.INDIA,
            UrlPair.APSE -> {
                NumberCodecs.livePattern.matcher(clientKey).matches()
            }
            else -> false
        }

        if (!isClientKeyValid) {
            throw CheckoutException("Client key is not valid.", null as Throwable?)
        }

        // A SurveyHelper built from the same environment and key supplies the ClientKeyConfig
        // passed as the last constructor argument; the cast fails if buildInstance returns any
        // other type.
        val marker = SurveyHelper(environment, clientKey)
        val buildInstance = marker.buildInstance() as ClientKeyConfig

        return ReadinessConfig(
            null,
            environment,
            clientKey,
            null,
            "",
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null,
            null,
            buildInstance,
        )
    }
}
