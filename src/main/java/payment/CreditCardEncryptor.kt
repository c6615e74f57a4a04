package payment

/**
 * The card security-code encryption step that the credit card screens are handed
 * (CreditCardEncryptorHolder, SwitchingProvider id 4). No screen calls it yet, so it has no members.
 */
class CreditCardEncryptor
