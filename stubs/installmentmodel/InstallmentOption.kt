// Stand-in for the Adyen card component's installment choice, under the name the sources give it
// (installmentmodel.InstallmentOption): one option the shopper can pick, with what its label shows.
package installmentmodel

import com.adyen.checkout.components.core.Amount
import installments.InstallmentType
import java.util.Locale

data class InstallmentOption(
    val numberOfInstallments: Int?,
    val type: InstallmentType,
    val amount: Amount?,
    val locale: Locale,
    val showInstallmentAmount: Boolean
)
