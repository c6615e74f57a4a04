/*
 * Builds dependencies on demand, with get() choosing what to construct by the id fixed at
 * creation. Most ids construct a new object on each call, building any constructor collaborators
 * inline, so nothing is cached between calls. Ids 21, 24 and 25 instead return the coroutine
 * library's shared dispatchers after passing them to e9.f_2.O. Any id outside 0 to 28, negative
 * ones included, falls through to a new RefundDateTimeFormatter.
 */
package ticket.display

import app.mapping.BraroBexConnections
import ceparams.CeParamsKt
import checkout.CheckoutInteractor
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import countries.CountryCatalog as CountriesService
import de.braberio.network.entity.order.RemoteOrderTicketProduct
import inject.DependencyProvider
import features.CxFeatureDetector
import fragments.ProvidedFragment
import gson.GsonHolderFactory
import info.MsInfoUtils
import json.JsonIn
import kotlinx.coroutines.Dispatchers
import logintips.LoginTipsFactory
import app.checkout6.ComponentDispatcher as MapLinkBuilder
import app.ui.DecimalFormatter
import operators.OperatorListAdapter
import orderproduct.OrderProduct
import orderproduct.UnsupportedOrderProduct
import payment.PaymentProviderRepository
import poi.POIAdapter
import price.MsPriceFormatter
import qualifier.SeQualifierValue_JsonKt
import refund.RefundDateTimeFormatter
import routing.RoutingRepository
import search.filter.SearchResultFilters
import serialization.GsonHolderSource
import services.MsConfig
import services.VerificationService
import checkout.CheckoutComponentAdapter as StrikethroughFormatter
import ticketdetails.TicketDetailsFactoryFactory
import ticketvalidation.MsTicketValidator
import app.checkout5.CheckoutMapper as DepartureTimeFormatter
import app.checkout5.CheckoutUtils as RelativeTimeFormatter
import tracking.CheckoutTrackingService
import views.MsViewExt
import java.text.NumberFormat
import java.util.Locale

class DependencyFactory(@JvmField val id: Int) : DependencyProvider {

    /**
     * The parent argument is ignored, so this is equivalent to the primary constructor.
     */
    constructor(id: Int, parent: Any?) : this(id)

    override fun get(): Any? {
        when (id) {
            0 -> {
                // Assembles a TripTimeFormatter from the three collaborators it expects, each
                // built with the numeric argument shown.
                val departureTimeFormatter = DepartureTimeFormatter(2)
                val relativeTimeFormatter = RelativeTimeFormatter(2)
                val strikethroughFormatter = StrikethroughFormatter(3)
                return TripTimeFormatter(departureTimeFormatter, relativeTimeFormatter, strikethroughFormatter)
            }
            1 -> return TicketDetailsFactoryFactory()
            2 -> {
                val departureTimeFormatter = DepartureTimeFormatter(3)
                return MsTicketValidator(departureTimeFormatter)
            }
            3 -> {
                val cxFeatureDetector = CxFeatureDetector(8)
                setOf("cx", "ue_px")
                return cxFeatureDetector
            }
            4 -> return CeParamsKt()
            5 -> {
                val cxFeatureDetector = CxFeatureDetector(9)
                return JsonIn(cxFeatureDetector)
            }
            6 -> {
                DepartureTimeFormatter(11)
                return MsConfig()
            }
            7 -> {
                RelativeTimeFormatter(11)
                return VerificationService()
            }
            // Moshi reads the "type" label: "TICKET" yields RemoteOrderTicketProduct, and any
            // other label yields the UnsupportedOrderProduct object instead of a parse error.
            8 -> return PolymorphicJsonAdapterFactory.of(OrderProduct::class.java, "type")
                .withSubtype(RemoteOrderTicketProduct::class.java, "TICKET")
                .withDefaultValue(UnsupportedOrderProduct)
            9 -> {
                val relativeTimeFormatter = RelativeTimeFormatter(15)
                // The same three constructor aliases get argument 15 here, unlike the values used
                // for case 0.
                val mapLinkBuilder = MapLinkBuilder(15)
                val strikethroughFormatter = StrikethroughFormatter(15)
                return CountriesService(relativeTimeFormatter, mapLinkBuilder, strikethroughFormatter)
            }
            10 -> return SeQualifierValue_JsonKt()
            11 -> return MsPriceFormatter()
            12 -> return MsInfoUtils()
            13 -> {
                // The locale is read on each call, so in Locale.US the result formats 1234.5 as
                // $1,234.50, and a later locale change only affects objects made afterwards.
                val locale = Locale.getDefault()
                return DecimalFormatter().apply { numberFormat = NumberFormat.getCurrencyInstance(locale) }
            }
            14 -> {
                val braroBexConnections = BraroBexConnections(16)
                return SearchResultFilters(braroBexConnections)
            }
            15 -> return RoutingRepository()
            16 -> {
                val gsonHolderSource = GsonHolderSource(21)
                return GsonHolderFactory(gsonHolderSource)
            }
            17 -> return PaymentProviderRepository()
            18 -> return ProvidedFragment()
            19 -> return OperatorListAdapter()
            20 -> return LoginTipsFactory()
            21 -> {
                // Returns the library's single Default dispatcher, so every call for this id
                // yields the same object.
                val defaultDispatcher = Dispatchers.Default
                e9.f_2.O(defaultDispatcher)
                return defaultDispatcher
            }
            22 -> return CheckoutInteractor(11)
            23 -> return CheckoutTrackingService()
            24 -> {
                val ioDispatcher = Dispatchers.IO
                e9.f_2.O(ioDispatcher)
                return ioDispatcher
            }
            25 -> {
                val mainDispatcher = Dispatchers.Main
                e9.f_2.O(mainDispatcher)
                return mainDispatcher
            }
            26 -> return MsViewExt()
            27 -> return POIAdapter()
            28 -> return app.presets.RebookingFeatureConfigFactory()
            else -> return RefundDateTimeFormatter()
        }
    }
}
