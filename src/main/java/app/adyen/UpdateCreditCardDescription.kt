package app.adyen

import app.payment6.CreditCardBrand

/**
 * This class serves as a container for credit card information, specifying the card type and its masked number.
 *
 * @property creditCardBrand represents the specific credit card type.
 * @property maskedNumber is the masked credit card number.
 */
internal data class UpdateCreditCardDescription(
    val creditCardBrand: CreditCardBrand?,
    val maskedNumber: String,
) : InterconnectionTransfer()
