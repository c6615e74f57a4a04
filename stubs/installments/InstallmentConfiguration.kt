// Stand-in for the Adyen card component's installment configuration of one card type, under the name
// the sources give it (installments): the numbers of installments offered and whether revolving
// payment is offered.
package installments

class InstallmentConfiguration(
    val values: List<Int>,
    val includeRevolving: Boolean
)
