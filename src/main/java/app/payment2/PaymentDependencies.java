/*
 * Nine injected collaborators kept in final fields, each assigned exactly once in the constructor,
 * with no logic of their own.
 */
package app.payment2;

import app.di4.RemoteApi;
import app.di4.Marker;
import app.di4.Listener;

import retrofit2.Converter;

import app.paymentprefs.ExcludedPaymentsPreference;

import payment3.ZenleRioEligibility;
import payment3.PaymentMethodsUseCase;
import payment3.PaymentMethodsRepository;
import analytics4.AnalyticsHolder;

/**
 * Bundles the nine collaborators that loading the reservation's payment methods needs.
 */
public final class PaymentDependencies {
    public final RemoteApi networkClient;
    public final Listener errorParser;
    /**
     * Holds the ExcludedPaymentsPreference that the constructor receives as paymentGateway.
     */
    public final ExcludedPaymentsPreference paymentFeatures;
    public final Marker headersProvider;
    public final Converter.Factory json;
    public final ZenleRioEligibility zenleRioEligibility;
    public final PaymentMethodsUseCase availablePaymentMethodsUpdater;
    /**
     * Holds a PaymentMethodsRepository instance.
     */
    public final PaymentMethodsRepository clearAvailablePaymentMethods;
    /**
     * Holds an AnalyticsHolder instance.
     */
    public final AnalyticsHolder noPaymentMethodsTracker;

    /**
     * Parameters map to fields by position, not by name. remoteApi goes to networkClient, marker
     * to headersProvider, converterFactory to json and listener to errorParser.
     * paymentMethodsUseCase goes to availablePaymentMethodsUpdater and paymentMethodsRepository to
     * clearAvailablePaymentMethods. When adding or reordering a dependency, update both lists
     * together.
     */
    public PaymentDependencies(RemoteApi remoteApi, Marker marker, Converter.Factory converterFactory, Listener listener, ExcludedPaymentsPreference paymentGateway, ZenleRioEligibility zenleRioEligibility, PaymentMethodsUseCase paymentMethodsUseCase, PaymentMethodsRepository paymentMethodsRepository, AnalyticsHolder noPaymentMethodsTracker) {
        this.networkClient = remoteApi;
        this.headersProvider = marker;
        this.json = converterFactory;
        this.errorParser = listener;
        this.paymentFeatures = paymentGateway;
        this.zenleRioEligibility = zenleRioEligibility;
        this.availablePaymentMethodsUpdater = paymentMethodsUseCase;
        this.clearAvailablePaymentMethods = paymentMethodsRepository;
        this.noPaymentMethodsTracker = noPaymentMethodsTracker;
    }
}
