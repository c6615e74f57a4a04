/*
 * Fetches the payment methods for the current reservation and turns them into result models, each
 * tagged with a type, a merchant string and an installment flag. It filters them by key, locale,
 * device readiness and remote config, then stores the remaining methods locally and fixes a
 * preselected method. Data passes from the network call through mapping to Payment, key and locale
 * filtering, per-type mapping and the availability filter, which decides between IDLE and success.
 * The local store and the selection are written only on the success path, and only when the list
 * is non-empty.
 */
package app.checkout2

import app.featureflag.EnableSatispayPayment
import app.mapper.toResultModel
import app.payment.method.PaymentMethodType
import app.payment5.Issuer
import app.payment5.Payment
import app.payment5.PaymentMethodsError
import app.payment5.PaymentMethod3
import app.payment5.PaymentMethodsLoadState
import app.payment5.PaymentMethodsSuccess
import app.payment5.PaymentStatus
import app.requests.PaymentsRequest
import app.result.Error
import app.result.Success
import de.braberio.network.entity.payment.PaymentsResponse
import de.braberio.storage.entity.payment.LocalIssuer
import de.braberio.storage.entity.payment.LocalPaymentMethod
import java.util.Locale
import trackingevents.NoPaymentMethods
import trackingevents.PaymentMethodChanged

/**
 * Maps the remote payment methods to a PaymentStatus. It returns IDLE when none pass the filters,
 * PaymentMethodsSuccess after storing them, PaymentMethodsError for an error with a description, and
 * LOADING for an error whose description is blank.
 */
internal suspend fun PaymentMethodsViewModel.loadPaymentMethodsSuspend(): PaymentStatus {
        val repository = getRemoteAvailablePaymentMethods.repository
        val paymentFeatures = repository.paymentFeatures
        // The request is built from the reservation's primary and secondary identifiers plus the
        // repository's features, client, headers, JSON and error parser; features fall back to an
        // empty set when they are not set.
        val request = PaymentsRequest(
            reservationStore.dualStore.getPrimary(),
            reservationStore.dualStore.getSecondary(),
            @Suppress("UNCHECKED_CAST")
            if (paymentFeatures.isSet()) paymentFeatures.get() as Set<String> else emptySet(),
            repository.networkClient,
            repository.headersProvider,
            repository.json,
            repository.errorParser
        )
        // The when is used as a value without an else, so Success and Error must be the only
        // result cases; Success data is cast to PaymentsResponse without a check.
        return when (val response = request.execute(
            request.api.getPaymentMethods(request.reservationId, request.reservationToken, request.features)
        )) {
            is Success -> {
                // Entries with keys that fail isValidKey are dropped. ZENLERIO is kept only when the
                // default locale's country is PT in any letter case; a blank country becomes null,
                // which drops ZENLERIO.
                val paymentMethods = (response.data as PaymentsResponse).payments.map {
                    // Issuers are copied into a new list only when present; a null issuer list
                    // stays null all the way to LocalPaymentMethod.
                    Payment(
                        it.key,
                        it.title,
                        it.disclaimerHtml,
                        it.savePaymentInfoAllowed,
                        it.savePaymentInfoCheckedByDefault,
                        it.savePaymentInfoAgreementHtml,
                        it.merchantAccount,
                        it.issuers?.mapTo(ArrayList()) { remoteIssuer -> Issuer(remoteIssuer.id, remoteIssuer.name) },
                        it.installmentOptions,
                        it.paymentToken,
                        it.cardBrands
                    )
                }.filter { payment ->
                    PaymentMethod3.Companion.isValidKey(payment.key) &&
                    // validate that we only show zenlerio for pt
                    (payment.key != PaymentMethod3.ZENLERIO.key || "PT".equals(
                        Locale.getDefault().country.lowercase().takeIf { it.isNotBlank() },
                        ignoreCase = true
                    ))
                }.mapTo(ArrayList()) {
                    if (!PaymentMethod3.Companion.isValidKey(it.key)) {
                        throw IllegalStateException("Unsupported payment: " + it.key)
                    }
                    // The three values below are vals assigned in every branch, and the when has
                    // no else. The when must therefore name every PaymentMethod3 constant, so
                    // adding a constant to that type needs a branch here or the code no longer
                    // compiles.
                    val paymentType = PaymentMethod3.Companion.findByKey(it.key)
                    val merchantAccount: String
                    val method: String
                    val installmentsAllowed: Boolean
                    // Example: a key resolving to ADYEN_CC yields merchant "adyen", method
                    // "adyenCC" and installments allowed; PAYPAL and ADYEN_CC are the only types
                    // that allow installments.
                    when(paymentType) {
                        PaymentMethod3.PAYPAL -> {
                            merchantAccount = "braintree"
                            method = "PAYPAL"
                            installmentsAllowed = true
                        }
                        PaymentMethod3.ADYEN_CC -> {
                            merchantAccount = "adyen"
                            method = "adyenCC"
                            installmentsAllowed = true
                        }
                        PaymentMethod3.FREE -> {
                            merchantAccount = "offline"
                            method = "free"
                            installmentsAllowed = false
                        }
                        PaymentMethod3.ADYEN_IDEAL -> {
                            merchantAccount = "adyen"
                            method = "ideal"
                            installmentsAllowed = false
                        }
                        PaymentMethod3.ADYEN_ONLINE_BANKING_PL -> {
                            merchantAccount = "adyen"
                            method = "onlineBanking_PL"
                            installmentsAllowed = false
                        }
                        PaymentMethod3.ADYEN_SOFORT -> {
                            merchantAccount = "adyen"
                            method = "directEbanking"
                            installmentsAllowed = false
                        }
                        PaymentMethod3.GOOGLE_PAY -> {
                            merchantAccount = "adyen"
                            method = "googlepay"
                            installmentsAllowed = false

                        }
                        PaymentMethod3.SWISH -> {
                            merchantAccount = "adyen"
                            method = "swish"
                            installmentsAllowed = false

                        }
                        PaymentMethod3.ZENLERIO -> {
                            merchantAccount = "adyen"
                            method = "zenlerio"
                            installmentsAllowed = false
                        }
                        PaymentMethod3.PAYU_CC -> {
                            merchantAccount = "payu"
                            method = "payuCC"
                            installmentsAllowed = false
                        }
                        PaymentMethod3.PIX -> {
                            merchantAccount = "adyen"
                            method = "pix"
                            installmentsAllowed = false
                        }
                        PaymentMethod3.PAYSAFE -> {
                            merchantAccount = "paysafe"
                            method = "paysafecash"
                            installmentsAllowed = false
                        }
                        PaymentMethod3.SATISPAY -> {
                            merchantAccount = "satispay"
                            method = "satispay"
                            installmentsAllowed = false
                        }
                    }
                    // The type, psp and method read from the resulting model further down come
                    // from this conversion.
                    it.toResultModel(paymentType,merchantAccount,method,installmentsAllowed)
                }
                // An empty list after key and locale filtering is tracked as NoPaymentMethods and
                // returns IDLE. loadPaymentMethods ignores IDLE, so nothing is stored and the
                // selection stays as it was.
                if (paymentMethods.isEmpty()) {
                    repository.noPaymentMethodsTracker.analytics.track(NoPaymentMethods())
                    PaymentMethodsLoadState.IDLE
                }
                else {
                    val updater = repository.availablePaymentMethodsUpdater
                    // This second filter runs on the mapped models, so a method can pass the
                    // server and key checks and still be dropped here; both checks read the
                    // updater's current state at call time.
                    val supportedPaymentMethods = paymentMethods
                        .filterTo(ArrayList()) {
                            // Don't show Google Pay even though it is part of the Adyen payment methods
                            // when it isn't available.
                            if (it.type == PaymentMethod3.GOOGLE_PAY && !updater.googlePayAvailability.isReady) false
                            // Don't show Satispay even though it is part of payment methods
                            // when flag is set to false.
                            else if (it.type == PaymentMethod3.SATISPAY && !updater.getRemoteConfig.isEnabled(EnableSatispayPayment.ENABLE_SATISPAY_PAYMENT)) false
                            else true
                        }
                    // Has the same outcome as the empty case above: when availability drops every
                    // method, the stored list and the selection are left untouched.
                    if (supportedPaymentMethods.isEmpty()) {
                        repository.noPaymentMethodsTracker.analytics.track(NoPaymentMethods())
                        return PaymentMethodsLoadState.IDLE
                    }
                    val store = updater.paymentMethodLocalStore
                    // Each kept method is matched to a PaymentMethodType by key, ignoring case and
                    // skipping UNSUPPORTED. A method without a match throws IllegalStateException
                    // during the map, before set is called, so the whole load aborts with nothing
                    // stored.
                    store.methodsProvider.set(supportedPaymentMethods.map { remotePaymentMethod ->
                        val paymentMethod = PaymentMethodType.values().filter{ pm -> pm != PaymentMethodType.UNSUPPORTED }.firstOrNull {
                            it.key.equals(remotePaymentMethod.type.key, ignoreCase = true)
                        } ?: throw IllegalStateException("Not supported: ${remotePaymentMethod.type.key}")
                        LocalPaymentMethod(
                            paymentMethod,
                            remotePaymentMethod.psp,
                            remotePaymentMethod.method,
                            remotePaymentMethod.title,
                            remotePaymentMethod.disclaimer,
                            remotePaymentMethod.savePaymentInfoAgreementHtml,
                            remotePaymentMethod.savePaymentInfoAllowed,
                            remotePaymentMethod.savePaymentInfoCheckedByDefault,
                            remotePaymentMethod.merchantAccount,
                            remotePaymentMethod.issuers?.map { issuer -> LocalIssuer(issuer.id, issuer.name) },
                            remotePaymentMethod.installmentOptions,
                            remotePaymentMethod.paymentToken,
                            remotePaymentMethod.cardBrands
                        )
                    })
                    // The stored selection is compared by equality with the supported list, and
                    // when it is null or absent the first supported method wins. Example: if the
                    // list is [A, B] and the stored selection matches neither, A is chosen.
                    val lastVisitedPaymentMethod = updater.getSelectedPaymentMethod.getSelectedPaymentMethod()
                    val selectedPaymentMethod = supportedPaymentMethods.find { it == lastVisitedPaymentMethod } ?: supportedPaymentMethods.first()
                    // update preferred selection if needed.
                    if (lastVisitedPaymentMethod != selectedPaymentMethod) {
                        // Runs only when the choice differs from the stored one, so repeated loads
                        // that keep the same selection write no key and fire no "preselected"
                        // event.
                        store.issuerMapper.set(selectedPaymentMethod.type.key)
                        updater.selectionTracker.analytics.track(PaymentMethodChanged("preselected", selectedPaymentMethod.method))
                    }
                    // Carries supportedPaymentMethods, after the Google Pay and Satispay checks.
                    PaymentMethodsSuccess(supportedPaymentMethods)
                }
            }
            is Error -> {
                // A blank description maps to LOADING rather than an error, and loadPaymentMethods
                // ignores LOADING, so no error is reported and isLoadingMethods stays true.
                with (response.error.getDescription()) {
                    if (isBlank()) {
                        PaymentMethodsLoadState.LOADING
                    } else {
                        PaymentMethodsError(response.error.getDescription())
                    }
                }
            }
        }
}
