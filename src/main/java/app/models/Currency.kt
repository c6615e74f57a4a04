/*
 * A currency code paired with two format strings, one plain and one HTML, printed field by field
 * in toString.
 */
package app.models

data class Currency(
    val code: String,
    val format: String,
    val htmlFormat: String
) {
    override fun toString(): String {
        val sb = java.lang.StringBuilder()
        sb.append("Currency(code=").append(this.code)
        sb.append(", format=").append(this.format)
        sb.append(", htmlFormat=").append(this.htmlFormat)
        sb.append(")")
        return sb.toString()
    }
}
