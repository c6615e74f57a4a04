/*
 * Holds invoice billing details: an address type, a required country code, and optional name,
 * address and tax fields.
 */
package app.payment5

data class InvoicePaymentData(
        val addressType: AddressType,
        val name: String?,
        val lastName: String?,
        val address: String?,
        val taxNumber: String?,
        val additionalAddressOrCompanyName: String?,
        val zipCode: String?,
        val city: String?,
        val countryCode: String
)
