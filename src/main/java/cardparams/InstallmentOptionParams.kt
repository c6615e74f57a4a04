package cardparams

/** Installment choices of a card: the numbers of installments offered, and whether revolving is offered too. */
data class InstallmentOptionParams(val values: List<Int>, val includeRevolving: Boolean)
