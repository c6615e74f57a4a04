/*
 * Bundles the string resolver and installment lookup for the card view model.
 */
package app.adyen

import theme.StringResolver
import payment3.PaymentMethodResolver

class InstallmentDependencies(
    val getStringFromResId: StringResolver,
    val getInstallmentOptions: PaymentMethodResolver
)
