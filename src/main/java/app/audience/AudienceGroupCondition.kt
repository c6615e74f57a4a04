/*
 * Evaluates every trait filter against the current user traits, folds the results with AND or OR,
 * then optionally inverts the outcome.
 */
package app.audience

import app.filters.TraitFilter
import app.traits.UserTraitsProvider
import app.usertraits.DefaultUserTraitsProvider
import com.talsano.surveys.entities.survey.audience.AudienceRelation

internal class AudienceGroupCondition(
    private val audiences: ArrayList<TraitFilter>,
    private val relation: AudienceRelation,
    private val negate: Boolean,
    private val userTraitsProvider: UserTraitsProvider
) : AudienceCondition {
    override fun matches(): Boolean {
        val traits = (userTraitsProvider as DefaultUserTraitsProvider).traits.current()
        // An empty list returns true even when negate is set, and it keeps reduce below from
        // failing on an empty list.
        if (audiences.isEmpty()) return true
        val matches = audiences.map { it.matches(traits) }
        // For example, AND over [true, false] gives false, and with negate set the method returns
        // true.
        val result = matches.reduce { acc: Boolean, b ->
            when (relation) {
                AudienceRelation.AND -> acc && b
                AudienceRelation.OR -> acc || b
            }
        }
        return if (negate) !result else result
    }
}
