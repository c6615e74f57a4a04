package payment

/**
 * The card security-code encryption step that the credit card screens are handed
 * (CreditCardEncryptorHolder, SwitchingProvider id 4): the payment provider's public key that the
 * saved-card form encrypts the security code with.
 */
class CreditCardEncryptor(val publicKey: String)
