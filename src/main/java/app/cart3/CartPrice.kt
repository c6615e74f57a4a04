/*
 * Carries a cart's price breakdown, including base total, donation, service fee and tax, and
 * derives the total in cents once at construction. Equality and hashing cover the eight
 * constructor fields but not the cents value, which follows from total.
 */
package app.cart3

import java.math.BigDecimal

/**
 * For example, a total of 12.34 gives totalInCents 1234, while 12.345 makes construction throw
 * ArithmeticException before the object exists.
 */
class CartPrice(
    @JvmField val total: BigDecimal,
    @JvmField val baseTotal: BigDecimal,
    @JvmField val donation: BigDecimal,
    @JvmField val withDonation: Boolean,
    @JvmField val donationUid: String,
    @JvmField val hasServiceFee: Boolean,
    @JvmField val serviceFee: BigDecimal,
    @JvmField val totalTax: BigDecimal
) {
    // Total expressed in hundredths; throws if it has finer precision or overflows an Int
    val totalInCents: Int = total.movePointRight(2).intValueExact()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartPrice) return false
        // BigDecimal equality includes scale, so totals of 5.0 and 5.00 make prices unequal even
        // though both yield 500 cents.
        if (total != other.total) return false
        if (baseTotal != other.baseTotal) return false
        if (donation != other.donation) return false
        // The donation flag is compared apart from the donation amount, so a zero donation with
        // the flag on differs from one with it off.
        if (withDonation != other.withDonation) return false
        if (donationUid != other.donationUid) return false
        if (hasServiceFee != other.hasServiceFee) return false
        if (serviceFee != other.serviceFee) return false
        if (totalTax != other.totalTax) return false
        return true
    }

    override fun hashCode(): Int {
        var result = total.hashCode()
        result = 31 * result + baseTotal.hashCode()
        result = 31 * result + donation.hashCode()
        result = 31 * result + withDonation.hashCode()
        result = 31 * result + donationUid.hashCode()
        result = 31 * result + hasServiceFee.hashCode()
        result = 31 * result + serviceFee.hashCode()
        result = 31 * result + totalTax.hashCode()
        return result
    }


    override fun toString(): String {
        return "CartPrice(" +
                "total=$total, " +
                "baseTotal=$baseTotal, " +
                "donation=$donation, " +
                "withDonation=$withDonation, " +
                "donationUid=$donationUid, " +
                "hasServiceFee=$hasServiceFee, " +
                "serviceFee=$serviceFee, " +
                "totalTax=$totalTax)"
    }
}
