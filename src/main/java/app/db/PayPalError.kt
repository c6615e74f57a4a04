package app.db

import app.util.SdkUtils

internal data class PayPalError(
    val message: String,
    val isRetryable: Boolean,
    val errorDescription: String,
) : SdkUtils() {
    /**
     * Prints as "Error(...)", pairing with PayPalSuccess's "Success(...)" form.
     */
    override fun toString(): String =
        "Error(message=$message, isRetryable=$isRetryable, errorDescription=$errorDescription)"
}
