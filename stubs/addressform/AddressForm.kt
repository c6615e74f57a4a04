// Stands in for the Adyen checkout SDK's address form state (no registry serves Adyen), under the names
// the sources give it: the address the form is prefilled with (or none), and the country chosen.
package addressform

import address.AddressInputData

class AddressPrefill(@JvmField val address: AddressInputData?)

class CountryState(@JvmField val countryCode: String)
