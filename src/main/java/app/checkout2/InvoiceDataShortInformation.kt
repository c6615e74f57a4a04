/*
 * Builds a short multi-line invoice address from the stored invoice data and resolves the country
 * code to a display name through the injected provider. Each call reads the store afresh, so the
 * text always reflects the latest saved data.
 */
package app.checkout2

import app.config4.CountryNameProvider as GetCountryName
import app.booking.store.InvoiceStoreHolder as GetInvoicePaymentData

/**
 * Holds no state of its own; everything comes from the two injected dependencies.
 */
class InvoiceDataShortInformation(
    val getInvoicePaymentData: GetInvoicePaymentData,
    val getCountryName: GetCountryName
) {

    /** Returns the stored invoice address as multi-line text, or "" if a required part is missing. */
    fun buildShortInformation(): String {
        // Reads the invoice once, and every field below comes from this single object.
        val invoice = getInvoicePaymentData.invoiceStore.get()
        val name = invoice.name
        if (name != null && !name.isBlank()) {
            val lastName = invoice.lastName
            if (lastName != null && !lastName.isBlank()) {
                val address = invoice.address
                if (!address.isNullOrBlank()) {
                    val city = invoice.city
                    if (!city.isNullOrBlank()) {
                        val zipCode = invoice.zipCode
                        if (!zipCode.isNullOrBlank()) {
                            val countryCode = invoice.countryCode
                            // Unlike the other fields, countryCode is only checked for blank,
                            // since it is read without a null check.
                            if (!countryCode.isBlank()) {
                                val sb = StringBuilder()
                                // For example, name N, last name L, address A, zip Z and city C
                                // give the lines "N L", "A" and "Z C", followed by the country
                                // name.
                                sb.append(name).append(" ").append(lastName).append("\n")
                                val company = invoice.additionalAddressOrCompanyName
                                // The company line is optional; a blank value adds no empty line.
                                if (!company.isNullOrBlank()) {
                                    sb.append(company).append("\n")
                                }
                                sb.append(address).append("\n")
                                    .append(zipCode).append(" ")
                                    .append(city).append(" ")
                                    .append(getCountryName.invoke(countryCode))
                                return sb.toString()
                            }
                        }
                    }
                }
            }
        }
        // Any missing or blank required field gives "", which InvoiceFormState treats as having no
        // summary to show.
        return ""
    }
}
