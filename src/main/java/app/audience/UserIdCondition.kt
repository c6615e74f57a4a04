/*
 * Tests whether a user ID is present among the current traits against an expected flag.
 */
package app.audience

import app.traits.UserTraitsProvider
import app.usertraits.DefaultUserTraitsProvider

internal class UserIdCondition(
    private val values: List<Any?>,
    private val negate: Boolean,
    private val userTraitsProvider: UserTraitsProvider
) : AudienceCondition {
    override fun matches(): Boolean {
        val hasUserId = (userTraitsProvider as DefaultUserTraitsProvider).traits.current()
            .any { it.key == "user_id" && it.value != null }
        // The first value must be a Boolean; for example, expected false with no user_id trait
        // gives true.
        val expected = values[0] as Boolean
        val result = hasUserId == expected
        return if (negate) !result else result
    }
}
