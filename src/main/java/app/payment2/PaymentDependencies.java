package app.payment2;

import app.di4.RemoteApi;
import app.di4.Marker;
import app.di4.Listener;

import retrofit2.Converter;

import payments.PaymentGateway;

import payment3.ZenleRioEligibility;
import payment3.PaymentMethodsUseCase;
import payment3.PaymentMethodsRepository;

/**
 * Bundles eight payment collaborators. Field names do not match their types, e.g. clock holds
 * ZenleRioEligibility and logger holds PaymentMethodsUseCase, so wire by type.
 */
public final class PaymentDependencies {
    public final RemoteApi context;
    public final Listener preferences;
    public final PaymentGateway gateway;
    public final Marker settings;
    public final Converter.Factory tracker;
    public final ZenleRioEligibility clock;
    public final PaymentMethodsUseCase logger;
    public final PaymentMethodsRepository analytics;

    /**
     * Argument order follows the parameter list, not the field order.
     */
    public PaymentDependencies(RemoteApi remoteApi, Marker marker, Converter.Factory converterFactory, Listener listener, PaymentGateway paymentGateway, ZenleRioEligibility zenleRioEligibility, PaymentMethodsUseCase paymentMethodsUseCase, PaymentMethodsRepository paymentMethodsRepository) {
        this.context = remoteApi;
        this.settings = marker;
        this.tracker = converterFactory;
        this.preferences = listener;
        this.gateway = paymentGateway;
        this.clock = zenleRioEligibility;
        this.logger = paymentMethodsUseCase;
        this.analytics = paymentMethodsRepository;
    }
}
