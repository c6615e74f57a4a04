// Stands in for the Adyen checkout SDK's address input model (no registry serves Adyen), under the name
// the sources give it: the address fields as the shopper types them.
package address

class AddressInputData {
    @JvmField var postalCode: String = ""
    @JvmField var street: String = ""
    @JvmField var stateOrProvince: String = ""
    @JvmField var houseNumber: String = ""
    @JvmField var apartment: String = ""
    @JvmField var city: String = ""
    @JvmField var country: String = ""

    /** Takes every field of [other]. */
    fun copyFrom(other: AddressInputData) {
        postalCode = other.postalCode
        street = other.street
        stateOrProvince = other.stateOrProvince
        houseNumber = other.houseNumber
        apartment = other.apartment
        city = other.city
        country = other.country
    }
}
