/*
 * Compares two outputs by payment method type and validity, with hashCode and toString built from
 * the same two fields.
 */
package payments.output

class AwaitOutputData(val paymentMethodType: String?, val isValid: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AwaitOutputData) return false
        if (isValid != other.isValid) return false
        if (paymentMethodType != other.paymentMethodType) return false
        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Java's Boolean.hashCode uses for true and false; for
        // example, valid with a null type gives 1231 × 31 = 38161.
        var result = (if (isValid) 1231 else 1237) * 31
        result += paymentMethodType?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "AwaitOutputData(isValid=$isValid, paymentMethodType=$paymentMethodType)"
    }
}
