/*
 * Matches users whose named attribute holds the exact lowercase text "true" or "false" against
 * IS_TRUE or IS_FALSE, while ANY accepts any attribute that is present, even one with a null
 * value.
 */
package audience.filter

import app.data.KeyValue
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterBooleanAttributeOperator

class BooleanAttributeFilter(
    private val name: String,
    private val operator: AudienceUserFilterBooleanAttributeOperator
) : UserFilter {
    override fun matches(userAttributes: List<KeyValue>): Boolean {
        val attribute = userAttributes.find { it.key == name } ?: return false
        val value = attribute.value?.let {
            // Any other text, such as "TRUE" or "1", becomes null and so fails both IS_TRUE and
            // IS_FALSE.
            when (it) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }
        return when (operator) {
            AudienceUserFilterBooleanAttributeOperator.IS_TRUE -> value == true
            AudienceUserFilterBooleanAttributeOperator.IS_FALSE -> value == false
            AudienceUserFilterBooleanAttributeOperator.ANY -> true
        }
    }
}
