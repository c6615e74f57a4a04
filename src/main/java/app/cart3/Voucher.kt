/*
 * Describes a discount voucher by amount, code and description, with equality and hashing over all
 * three fields.
 */
package app.cart3

import java.math.BigDecimal

class Voucher(
    @JvmField val discount: BigDecimal,
    @JvmField val code: String,
    @JvmField val description: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Voucher) return false
        // BigDecimal equality includes scale, so discounts of 2.5 and 2.50 make otherwise
        // identical vouchers unequal.
        if (discount != other.discount) return false
        if (code != other.code) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        var result = discount.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "Voucher(discount=$discount, code=$code, description=$description)"
    }
}
