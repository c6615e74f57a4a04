/*
 * Matches when the listed platforms include exactly "android" (case-sensitive), and inverts the
 * result when negate is set.
 */
package app.audience

internal class PlatformCondition(
    private val values: List<String>,
    private val negate: Boolean
) : AudienceCondition {
    override fun matches(): Boolean {
        val match = values.contains("android")
        return if (negate) !match else match
    }
}
