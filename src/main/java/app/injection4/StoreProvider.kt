/*
 * Builds one of two objects on each get(), and which one is fixed by the constructor that ran. The
 * source-only constructor leads to a BrandRemoteStoreHolder and the PaymentModule constructor to a
 * PaymentMethodsLister. Both read their input from the same source provider at call time, so every
 * get() asks source again and returns a new instance.
 */
package app.injection4

import app.payment2.PaymentMethodMapper as ActionData
import di.PaymentModule
import payment3.PaymentMethodsLister
import remote.RemoteStore

class StoreProvider : di.provider.Factory<Any?> {

    /**
     * Set only by the constructors: 0 for the source-only one and 1 for the PaymentModule one.
     */
    val id: Int
    val source: di.provider.Provider3

    constructor(source: di.provider.Provider3) {
        id = 0
        this.source = source
    }

    constructor(module: PaymentModule, source: di.provider.Provider3) {
        id = 1
        this.source = source
    }

    override fun get(): Any {
        // id 0 builds the brand store holder, any other id the payment methods lister
        when (id) {
            0 -> {
                // The source must hand out a RemoteStore here, as it must a PaymentMethodMapper in
                // the other branch; a value of another type makes the cast throw
                // ClassCastException.
                val brandRemoteStore = source.get() as RemoteStore
                return BrandRemoteStoreHolder(brandRemoteStore)
            }
            else -> {
                val paymentMethodLocalStore = source.get() as ActionData
                return PaymentMethodsLister(paymentMethodLocalStore)
            }
        }
    }
}
