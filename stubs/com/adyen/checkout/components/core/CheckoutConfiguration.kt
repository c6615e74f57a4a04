// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.Environment
import java.util.Locale

/**
 * The settings every component shares (Adyen endpoint, client key, locale, amount, analytics), with
 * each payment method's own configuration under its type and each action's configuration under its
 * class. [config] runs on the new instance and adds those.
 */
class CheckoutConfiguration(
    val environment: Environment,
    val clientKey: String,
    val shopperLocale: Locale?,
    val amount: Amount?,
    val analyticsConfiguration: Any?,
    config: (CheckoutConfiguration) -> Any? = {},
) {
    private val availableConfigurations = HashMap<String, Any>()
    private val availableActionConfigurations = HashMap<Class<*>, Any>()

    init {
        config(this)
    }

    /** The SDK's own constructor: the payment methods' configurations already collected under their types. */
    constructor(
        shopperLocale: Locale?,
        environment: Environment,
        clientKey: String,
        amount: Amount?,
        analyticsConfiguration: Any?,
        configurations: Map<*, *>,
    ) : this(environment, clientKey, shopperLocale, amount, analyticsConfiguration) {
        for ((key, value) in configurations) if (key != null && value != null) addConfiguration(key.toString(), value)
    }

    /** Keeps [configuration] for the payment method type [key], in place of an earlier one. */
    fun addConfiguration(key: String, configuration: Any) {
        availableConfigurations[key] = configuration
    }

    /** Keeps [configuration] for its action type, in place of an earlier one of that class. */
    fun addActionConfiguration(configuration: Any) {
        availableActionConfigurations[configuration.javaClass] = configuration
    }

    fun getConfiguration(key: String): Any? = availableConfigurations[key]

    fun getActionConfiguration(type: Class<*>): Any? = availableActionConfigurations[type]
}
