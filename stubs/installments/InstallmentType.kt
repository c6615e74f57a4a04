// Stand-in for the Adyen card component's installment kinds (the checkout SDK, which no registry
// serves), under the name the sources give them (installments.InstallmentType).
package installments

enum class InstallmentType { ONE_TIME, REGULAR, REVOLVING }
