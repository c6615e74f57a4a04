package app.injection

import android.app.Application
import androidx.preference.PreferenceManager
import app.ancillary.AncillaryOfferRepository
import app.buildconfig.BuildConfigStore
import app.cart2.CartResultMapper
import app.checkout.di.NetworkServiceModule
import app.checkout.di.NetworkServiceProvider
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.config4.BuildConfigReader
import app.config4.BuildConfigResetter
import app.config4.BuildConfigWrapper
import app.config4.BuildVariantResolver
import app.context.ContextHolder
import app.context.CountryCodeResolver
import app.di4.AppVariantProvider
import app.di4.BuildInfo
import app.di4.ConnectivityProvider
import app.di4.ConsentDependencies
import app.di4.DebugBuildFlagProvider
import app.di4.HeaderInterceptor
import app.di4.InstallationIdProvider
import app.di4.GraphqlBrandApi
import app.di4.RemoteApi
import app.di4.UserDisplayLanguageProvider
import app.di4.WrongResponseMessageProvider
import app.di6.AppDependencies
import app.flavor2.AppFlavorProvider
import app.text.LocaleProvider2
import com.squareup.moshi.Moshi
import di.provider.Provider2
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import de.braberio.network.entity.order.RemoteOrderTicketProduct
import de.braberio.network.entity.search.RemoteAmenity
import de.braberio.network.entity.search.detail.RemoteCarriers
import de.braberio.payments.data.serializer.ActionComponentDataJsonAdapter
import de.braberio.payments.data.serializer.AdyenActionJsonAdapter
import de.braberio.payments.data.serializer.AdyenPaymentMethodDetailsJsonAdapter
import de.braberio.serializer.BigDecimalJsonAdapter
import de.braberio.serializer.LocalDateJsonAdapter
import de.braberio.serializer.NullErrorMessageToEmptyStringAdapter
import de.braberio.serializer.OptionalMapJsonAdapterFactory
import de.braberio.serializer.PercentDoubleJsonAdapter
import de.braberio.serializer.PercentFloatJsonAdapter
import de.braberio.serializer.ZonedDateTimeJsonAdapter
import installation.InstallIdPreference
import orderproduct.OrderProduct
import orderproduct.UnsupportedOrderProduct
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import serialization.Serializer
import theme.StringResolver

/**
 * The network part of the object graph: the app's Moshi, the HTTP client and the backend API
 * (Retrofit over OkHttp with the Moshi converter), and the collaborators that the app's requests
 * (app.requests.ApiRequest and its subclasses) take: the connection checker and the error strings.
 *
 * The backend's base URL is a setting: the system property [BASE_URL_PROPERTY]; without it the
 * app's own host.
 */
class NetworkModule(private val application: Application) {

    val moshi: Moshi by lazy { createMoshi() }

    /** Model objects to JSON text and back, for the local stores. */
    val serializer: Serializer by lazy { Serializer(moshi) }

    val converterFactory: Converter.Factory by lazy { MoshiConverterFactory.create(moshi) }

    /** The connection checker (a Marker) that requests ask before they call. */
    val connectionChecker: ConnectivityProvider by lazy { ConnectivityProvider(application) }

    /** The error string provider (a Listener) that requests take their error texts from. */
    val errorStringProvider: WrongResponseMessageProvider by lazy { WrongResponseMessageProvider(application.resources) }

    val installationIdProvider: InstallationIdProvider by lazy {
        InstallationIdProvider(InstallIdPreference(PreferenceManager.getDefaultSharedPreferences(application)))
    }

    val headerInterceptor: HeaderInterceptor by lazy {
        val buildConfig = BuildConfigStore()
        HeaderInterceptor(
            ConsentDependencies(
                AppVariantProvider(BuildVariantResolver(buildConfig)),
                installationIdProvider,
                BuildInfo(
                    BuildConfigResetter(buildConfig),
                    BuildConfigReader(buildConfig),
                    BuildConfigWrapper(buildConfig),
                    BuildConfigCleaner(buildConfig),
                ),
                CountryCodeResolver(ContextHolder(application)),
                UserDisplayLanguageProvider(LocaleProvider2(StringResolver(application))),
                AppFlavorProvider(AppFlavorResolver(buildConfig)),
                DebugBuildFlagProvider(BuildConfigCleaner(buildConfig)),
            )
        )
    }

    /** Timeouts 45 s to connect and 60 s to read and write, a 20 MiB cache, the app's headers. */
    val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(45000L, TimeUnit.MILLISECONDS)
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .writeTimeout(60000L, TimeUnit.MILLISECONDS)
            .addInterceptor(headerInterceptor)
        val cacheDir = File(application.cacheDir, "okhttp")
        if (cacheDir.exists() || cacheDir.mkdir()) builder.cache(Cache(cacheDir, 20L * 1024 * 1024))
        builder.build()
    }

    /** The backend's base URL, ending in "/". */
    val baseUrl: String by lazy {
        val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL
        if (url.endsWith("/")) url else "$url/"
    }

    val remoteApi: RemoteApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(RemoteApi::class.java)
    }

    /** The backend's GraphQL API for brands, on the same client and base URL. */
    val graphqlBrandApi: GraphqlBrandApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(GraphqlBrandApi::class.java)
    }

    /** The seats' and luggage's requests to the reservation: NetworkServiceProvider with its module. */
    fun ancillaryOfferRepository(): AncillaryOfferRepository =
        networkServiceProvider(NetworkServiceModule()).get() as AncillaryOfferRepository

    /** The cart's reservation requests (the donation's): NetworkServiceProvider without a module. */
    fun cartRequests(): AppDependencies = networkServiceProvider(null).get() as AppDependencies

    /** The first-commit factory of both, over this module's API, connection checker, converter and error strings. */
    private fun networkServiceProvider(module: NetworkServiceModule?): NetworkServiceProvider {
        val api = object : Provider2 { override fun get(): Any? = remoteApi }
        val checker = object : Provider2 { override fun get(): Any? = connectionChecker }
        val converter = object : Provider2 { override fun get(): Any? = converterFactory }
        val errors = object : Provider2 { override fun get(): Any? = errorStringProvider }
        val mapper = javax.inject.Provider { CartResultMapper(errorStringProvider) }
        return if (module != null) NetworkServiceProvider(module, api, checker, converter, errors, mapper)
        else NetworkServiceProvider(api, checker, converter, errors, mapper)
    }

    companion object {
        /** The system property that points the app at a backend, e.g. http://127.0.0.1:8080/. */
        const val BASE_URL_PROPERTY = "braberio.backend.url"

        private const val DEFAULT_BASE_URL = "https://api.backend.example/"

        /**
         * The app's Moshi: the type adapters of de.braberio.serializer and of the payments, the
         * enums that read unknown values as UNSUPPORTED, the optional maps and the order products
         * (by their "type"); the generated adapters of the entities are found by Moshi itself.
         */
        @JvmStatic
        fun createMoshi(): Moshi = Moshi.Builder()
            .add(NullErrorMessageToEmptyStringAdapter())
            .add(BigDecimalJsonAdapter())
            .add(PercentFloatJsonAdapter())
            .add(PercentDoubleJsonAdapter())
            .add(LocalDateJsonAdapter())
            .add(ZonedDateTimeJsonAdapter())
            .add(AdyenActionJsonAdapter())
            .add(AdyenPaymentMethodDetailsJsonAdapter())
            .add(ActionComponentDataJsonAdapter())
            .add(
                RemoteAmenity.AmenityType::class.java,
                EnumJsonAdapter.create(RemoteAmenity.AmenityType::class.java)
                    .withUnknownFallback(RemoteAmenity.AmenityType.UNSUPPORTED)
            )
            .add(
                RemoteCarriers.Display::class.java,
                EnumJsonAdapter.create(RemoteCarriers.Display::class.java)
                    .withUnknownFallback(RemoteCarriers.Display.UNSUPPORTED)
            )
            .add(OptionalMapJsonAdapterFactory())
            .add(
                PolymorphicJsonAdapterFactory.of(OrderProduct::class.java, "type")
                    .withSubtype(RemoteOrderTicketProduct::class.java, "TICKET")
                    .withDefaultValue(UnsupportedOrderProduct)
            )
            .build()
    }
}
