package app.installment

import cardparams.InstallmentOptionParams
import com.adyen.checkout.components.core.Amount
import java.util.Locale

/**
 * Holds the parameters used to show installment options.
 * @property defaultOptions default installment [InstallmentOptionParams], if any
 * @property cardBasedOptions installment options that are card based
 * @property amount the total amount that is going to be paid
 * @property shopperLocale the locale configured for the shopper
 * @property showInstallmentAmount Whether to show the amount that is going to be paid on each installment.
 */
data class InstallmentParams(
    val defaultOptions: InstallmentOptionParams?,
    val cardBasedOptions: List<Any?>,
    val amount: Amount?,
    val shopperLocale: Locale,
    val showInstallmentAmount: Boolean,
)
