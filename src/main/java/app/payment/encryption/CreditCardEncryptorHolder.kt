/*
 * Carries one CreditCardEncryptor as an immutable constructor property, without any logic.
 */
package app.payment.encryption

import payment.CreditCardEncryptor

class CreditCardEncryptorHolder(
    val creditCardEncryptor : CreditCardEncryptor
)
