/*
 * Builds one of two objects for dependency injection, chosen by index: an ExtendedReportPipeline
 * for index 0 and a FeatureFlags for any other value. The same provider fields feed both branches,
 * and each is cast to a different type depending on the index, so a provider wired for one index
 * cannot serve the other. Each get() call calls every provider its branch uses and constructs a
 * new object.
 */
package app.di3

import app.booking2.FeatureFlags
import app.consent.DualStore
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import retrofit2.Converter
import app.orders.sync.ExtendedReportPipeline
import app.braze2.PdfQrUrlBuilder
import app.wiring.AppModuleHolder
import inject.DependencyProvider
import di.provider.Provider2
import di.provider.Provider3
import okhttp3.OkHttpClient
import reservation.payment.AgbPreference
import reservation.payment.EmailPreference
import reservation.payment.SavePaymentForFutureUsagePreference
import reservation.payment.ShowExpireDialogPreference
import reservation.payment.SmsNotificationPreference
import reservation.payment.SmsPhoneNumberPreference

class NetworkServiceFactory(
    marker: Any?,
    val cartReservationProvider: DependencyProvider,
    val emailPreferenceProvider: DependencyProvider,
    val smsPhoneNumberProvider: DependencyProvider,
    val smsNotificationProvider: DependencyProvider,
    val agbPreferenceProvider: DependencyProvider,
    val showExpireDialogProvider: DependencyProvider,
    val savePaymentProvider: Provider3,
    val index: Int,
) : Provider2 {

    /**
     * A failed cast raises ClassCastException; for example, cartReservationProvider must return a
     * RemoteApi when index is 0 but a DualStore for any other index, including negative ones.
     */
    override fun get(): Any = when (index) {
        0 -> {
            // Providers are resolved top to bottom, and the pipeline receives six of the seven
            // values in the order they were resolved.
            val networkService = cartReservationProvider.get() as RemoteApi
            val connectionChecker = emailPreferenceProvider.get() as Marker
            val converterFactory = smsPhoneNumberProvider.get() as Converter.Factory
            val errorStringProvider = smsNotificationProvider.get() as Listener
            // The QR code URL builder is resolved but not handed to the pipeline.
            agbPreferenceProvider.get() as PdfQrUrlBuilder
            val okHttpClient = showExpireDialogProvider.get() as OkHttpClient
            val appPdfDirProvider = savePaymentProvider.get() as AppModuleHolder
            ExtendedReportPipeline(
                networkService,
                connectionChecker,
                converterFactory,
                errorStringProvider,
                okHttpClient,
                appPdfDirProvider,
            )
        }
        else -> FeatureFlags(
            cartReservationStore = cartReservationProvider.get() as DualStore,
            emailPreference = emailPreferenceProvider.get() as EmailPreference,
            smsPhoneNumberPreference = smsPhoneNumberProvider.get() as SmsPhoneNumberPreference,
            smsNotificationPreference = smsNotificationProvider.get() as SmsNotificationPreference,
            agbPreference = agbPreferenceProvider.get() as AgbPreference,
            showExpireDialogPreference = showExpireDialogProvider.get() as ShowExpireDialogPreference,
            savePaymentForFutureUsagePreference = savePaymentProvider.get() as SavePaymentForFutureUsagePreference,
        )
    }
}
