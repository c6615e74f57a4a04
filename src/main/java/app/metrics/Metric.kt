/*
 * Value object that pairs a message with optional extra properties. Two metrics are equal only
 * when both fields are equal. hashCode combines the same two fields, with a null map counting as
 * 0, so equal metrics always hash alike.
 */
package app.metrics

class Metric(val message: String, val additionalProperties: Map<String, Any>?) : BaseModel() {

    override fun equals(other: Any?): Boolean {
        var other = other as? Metric ?: return false
        if (this.message != other.message) {
            return false
        }
        return if (this.additionalProperties != other.additionalProperties) {
            false
        }
        else true
    }

    override fun hashCode(): Int {
        return (message.hashCode() * 31) + (additionalProperties?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Metric(message=" + message + ", additionalProperties=" + additionalProperties + ")"
    }
}
