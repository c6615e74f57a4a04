/*
 * Builds one dependency per call, choosing the type from the integer kind and feeding it the
 * single object returned by the wrapped provider. The provider must yield the exact type each kind
 * expects, since every branch casts its result, and a wrong type fails with a ClassCastException
 * when get runs. Kinds 0 to 28 map to fixed types, and any other value falls through to the trip
 * checklist carrier. Each call constructs a new instance, and nothing is cached here.
 */
package app.telneno

import preferences.DynamicAnnouncementCardPreference as AnnouncementPreference
import app.prefs5.IntPreference
import app.settings.ConfigValue as ConsentPreference
import app.phone2.PhoneNumberFormatter
import app.phone2.CountryCodeExtractor
import app.phone2.CountryIsoExtractor
import app.phone2.NationalNumberExtractor
import app.operator.OperatorTextBuilder
import search.results.DepartureDateFormatter
import app.prefs2.StringPreference
import app.prefs2.LongPreference
import theme.StringResolver
import theme.ThemeColorResolver
import app.orders.sync.ExtendedReportPipeline
import app.orders.sync.OrderRepository
import app.orders.sync.CarrierRepository
import app.orders.sync.TripChecklistRepository
import app.order.notifications.PdfDownloader
import app.order.notifications.OrderPdfPathReader
import app.order.notifications.LocalOrderStoreProvider
import app.order.notifications.UpdatedTicketsChecker
import app.order.notifications.LocalOrderStoreReference
import app.order.notifications.TicketUpdatesHolder
import app.order.notifications.TripActiveChecker
import app.order.notifications.OrderStoreHolder
import app.order.notifications.UpdatedTicketsStore
import app.time.Clock2
import currency.locale.LocalCurrencyManager
import app.checkout4.CurrencyMapper
import app.announcements.ScreenDependencies
import app.interview.InterviewStoreHolder
import app.interview.InterviewStoreWrapper
import app.interview.InterviewStoreGuard
import app.carrier.CarrierStoreHolder
import app.carrier.CarrierStoreWrapper
import app.trip.checklist.TripChecklistStoreHolder
import app.trip.checklist.TripChecklistStoreWrapper
import app.trip.checklist.TripChecklistStoreCarrier
import app.injection.ConfigurationModule as CurrencyModule
import di.provider.Provider2 as InstanceProvider
import di.provider.Provider2

import android.content.Context
import android.content.SharedPreferences

import com.google.i18n.phonenumbers.PhoneNumberUtil

class DependencyProvider(
    val provider: InstanceProvider,
    val kind: Int,
) : di.provider.Provider3 {

    // Binding created by the configuration module, which holds the currencies; always provides the
    // currency mapper.
    constructor(module: CurrencyModule, provider: InstanceProvider) : this(provider, 21)

    /**
     * For example, kind 7 reads SharedPreferences from the provider and binds the "reservation_id"
     * key, while kind 21 turns a LocalCurrencyManager into a CurrencyMapper.
     */
    override fun get(): Any = when (kind) {
        // ConsentPreference is an import alias for ConfigValue, so kind 0 wraps the consent
        // setting.
        0 -> ConsentPreferenceRef(provider.get() as ConsentPreference)
        // Kinds 1 to 4 all take a PhoneNumberUtil, so one provider shape serves four different
        // helpers.
        1 -> PhoneNumberFormatter(provider.get() as PhoneNumberUtil)
        2 -> CountryCodeExtractor(provider.get() as PhoneNumberUtil)
        3 -> CountryIsoExtractor(provider.get() as PhoneNumberUtil)
        4 -> NationalNumberExtractor(provider.get() as PhoneNumberUtil)
        5 -> OperatorTextBuilder(provider.get() as Context)
        6 -> DepartureDateFormatter(provider.get() as Context)
        // Kinds 7, 8, 11 and 12 all draw on SharedPreferences but bind different fixed keys, so no
        // two kinds share a key.
        7 -> StringPreference(provider.get() as SharedPreferences, "reservation_id")
        8 -> LongPreference(provider.get() as SharedPreferences, "reservation_token")
        9 -> StringResolver(provider.get() as Context)
        10 -> ThemeColorResolver(provider.get() as Context)
        11 -> IntPreference(
            provider.get() as SharedPreferences,
            "is_home_interview_card_clicked",
            0,
        )
        12 -> AnnouncementPreference(provider.get() as SharedPreferences, "dynamic_announcement_card")
        // Kinds 14, 15, 17 and 20 take an OrderRepository, while 16 and 18 take an
        // UpdatedTicketsStore.
        13 -> PdfDownloader(provider.get() as ExtendedReportPipeline)
        14 -> OrderPdfPathReader(provider.get() as OrderRepository)
        15 -> LocalOrderStoreProvider(provider.get() as OrderRepository)
        16 -> UpdatedTicketsChecker(provider.get() as UpdatedTicketsStore)
        17 -> LocalOrderStoreReference(provider.get() as OrderRepository)
        18 -> TicketUpdatesHolder(provider.get() as UpdatedTicketsStore)
        19 -> TripActiveChecker(provider.get() as Clock2)
        20 -> OrderStoreHolder(provider.get() as OrderRepository)
        21 -> CurrencyMapper(provider.get() as LocalCurrencyManager)
        // Kinds 22 to 24 take ScreenDependencies, 25 and 26 take a CarrierRepository, and 27, 28
        // and the fallback take a TripChecklistRepository.
        22 -> InterviewStoreHolder(provider.get() as ScreenDependencies)
        23 -> InterviewStoreWrapper(provider.get() as ScreenDependencies)
        24 -> InterviewStoreGuard(provider.get() as ScreenDependencies)
        25 -> CarrierStoreHolder(provider.get() as CarrierRepository)
        26 -> CarrierStoreWrapper(provider.get() as CarrierRepository)
        27 -> TripChecklistStoreHolder(provider.get() as TripChecklistRepository)
        // Any kind outside 0 to 28, including negative values, reaches the else branch and builds
        // a TripChecklistStoreCarrier.
        28 -> TripChecklistStoreWrapper(provider.get() as TripChecklistRepository)
        else -> TripChecklistStoreCarrier(provider.get() as TripChecklistRepository)
    }
}
