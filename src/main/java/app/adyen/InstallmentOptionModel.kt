/*
 * Installment count carried as dropdown entry data; one-time entries use null instead.
 */
package app.adyen

data class InstallmentOptionModel(
    val value: Int?
)
