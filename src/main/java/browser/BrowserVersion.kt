/*
 * Holds a package's version code and name; equality and hash both use the two fields.
 */
package browser

class BrowserVersion(
    val code: Int,
    val versionName: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrowserVersion) return false

        if (code != other.code) return false
        if (versionName != other.versionName) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier mix, so versions that are equal also hash the same.
        var result = code
        result = 31 * result + versionName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Version(code=$code, name=$versionName)"
    }
}
