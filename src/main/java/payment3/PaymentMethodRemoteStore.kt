package payment3

import app.payment2.PaymentDependencies

/**
 * Loads the payment methods of the reservation from the backend; [repository] holds what the
 * request and the storing of its answer need.
 */
class PaymentMethodRemoteStore(val repository: PaymentDependencies)
