/*
 * Decides whether a user's key-value attributes satisfy one rule on a named attribute, read as a
 * string, a number or a date depending on which public constructor built the filter. Each
 * constructor records the operator family in kind. matches branches on kind, casts operator back
 * to that family, converts the attribute value and compares it with expectedValues. A missing
 * attribute never matches. A present attribute whose value is null, or whose number or date
 * conversion yields null, matches only under ANY.
 */
package audience.filter

import app.core.misc.CommonUtils
import app.data.KeyValue
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterDateTimeAttributeOperator
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterNumberAttributeOperator
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterStringAttributeOperator
import app.collections.CollectionUtils
import app.text.NumberParser
import app.text.StringUtils

class AttributeFilter : UserFilter {
    private val key: String
    /**
     * Set only through the typed constructors, so it always agrees with the enum class of
     * operator; matches relies on this when it casts operator back.
     */
    private val kind: AttrType
    private val operator: Enum<*>
    /**
     * Elements are untyped. String branches compare them with == or cast them to String, number
     * branches need Number instances, and date branches need String instances, or the casts throw
     * ClassCastException.
     */
    private val expectedValues: List<*>

    // Which operator family this filter was built with
    private enum class AttrType { DATE, NUMBER, STRING }

    private constructor(
        attrKey: String,
        attrType: AttrType,
        attrOperator: Enum<*>,
        values: List<*>
    ) {
        key = attrKey
        kind = attrType
        operator = attrOperator
        expectedValues = values
    }

    constructor(
        name: String,
        operator: AudienceUserFilterStringAttributeOperator,
        values: List<*>
    ) : this(name, AttrType.STRING, operator, values)

    constructor(
        name: String,
        operator: AudienceUserFilterNumberAttributeOperator,
        values: List<*>
    ) : this(name, AttrType.NUMBER, operator, values)

    constructor(
        name: String,
        operator: AudienceUserFilterDateTimeAttributeOperator,
        values: List<*>
    ) : this(name, AttrType.DATE, operator, values)

    override fun matches(userAttributes: List<KeyValue>): Boolean {

        return when (kind) {
            AttrType.STRING -> {
                // An absent key fails for every operator, ANY included; only a present key with a
                // null value reaches the ANY check.
                val attribute = userAttributes.find { it.key == key } ?: return false
                val currentValue = attribute.value
                    ?: return operator == AudienceUserFilterStringAttributeOperator.ANY
                val attributeOperator = operator as AudienceUserFilterStringAttributeOperator

                return when (attributeOperator) {
                    // The String value is compared with untyped elements, so an expected Int 5
                    // never equals the value "5". For an empty list, IS_EQUAL is false and
                    // IS_NOT_EQUAL is true.
                    AudienceUserFilterStringAttributeOperator.IS_EQUAL -> expectedValues.any { currentValue == it }
                    AudienceUserFilterStringAttributeOperator.IS_NOT_EQUAL -> expectedValues.none { currentValue == it }
                    AudienceUserFilterStringAttributeOperator.HAS_SUBSTRING -> expectedValues.any {
                        // Each expected element goes through StringUtils.r with the current value
                        // and false. HAS_SUBSTRING needs one true result, and DOES_NOT_CONTAIN
                        // needs none.
                        StringUtils.r(
                            currentValue,
                            it as String,
                            false
                        )
                    }
                    AudienceUserFilterStringAttributeOperator.DOES_NOT_CONTAIN -> expectedValues.none {
                        StringUtils.r(
                            currentValue,
                            it as String,
                            false
                        )
                    }
                    AudienceUserFilterStringAttributeOperator.ANY -> true
                }
            }
            AttrType.NUMBER -> {
                val attribute = userAttributes.find { it.key == key } ?: return false
                val currentValue =
                    attribute.value?.let { value ->
                        NumberParser.d(value)
                    } ?: return operator == AudienceUserFilterNumberAttributeOperator.ANY


                val attributeOperator = operator as AudienceUserFilterNumberAttributeOperator

                // When CollectionUtils.K yields null at index 0, every operator but ANY fails
                // here, before the equality checks that scan the whole list.
                val first = (CollectionUtils.K(0, expectedValues) as Number?)?.toDouble()
                    ?: return attributeOperator == AudienceUserFilterNumberAttributeOperator.ANY
                val second = (CollectionUtils.K(1, expectedValues) as Number?)?.toDouble()

                return when (attributeOperator) {
                    // Both sides are Doubles, so an expected Int 5 equals a converted 5.0.
                    AudienceUserFilterNumberAttributeOperator.IS_EQUAL -> expectedValues.any { currentValue == (it as Number).toDouble() }
                    AudienceUserFilterNumberAttributeOperator.IS_NOT_EQUAL -> expectedValues.all { currentValue != (it as Number).toDouble() }
                    AudienceUserFilterNumberAttributeOperator.IS_GREATER_THAN -> currentValue > first
                    AudienceUserFilterNumberAttributeOperator.IS_GREATER_THAN_OR_EQUAL -> currentValue >= first
                    AudienceUserFilterNumberAttributeOperator.IS_LESS_THAN -> currentValue < first
                    AudienceUserFilterNumberAttributeOperator.IS_LESS_THAN_OR_EQUAL -> currentValue <= first
                    // Kotlin ranges are inclusive, so with values [10, 20] a converted 20.0 lies
                    // in 10.0..20.0 and matches IS_BETWEEN. If first exceeds second, the range is
                    // empty and IS_BETWEEN never matches. A missing second bound makes both
                    // BETWEEN operators false.
                    AudienceUserFilterNumberAttributeOperator.IS_BETWEEN -> second != null && currentValue in first..second
                    AudienceUserFilterNumberAttributeOperator.IS_NOT_BETWEEN -> second != null && currentValue !in first..second
                    AudienceUserFilterNumberAttributeOperator.ANY -> true
                }
            }
            AttrType.DATE -> {
                val attribute = userAttributes.find { it.key == key } ?: return false
                // The attribute value and the expected strings all pass through
                // CommonUtils.formatDateOnlyUtc. The results are compared with <, > and ranges, so
                // dates match on what that function returns, not on the raw strings.
                val currentValue =
                    attribute.value?.let { value ->
                        CommonUtils.formatDateOnlyUtc(value)
                    } ?: return operator == AudienceUserFilterDateTimeAttributeOperator.ANY

                val attributeOperator = operator as AudienceUserFilterDateTimeAttributeOperator

                val first =
                    (CollectionUtils.K(0, expectedValues) as String?)?.let {
                        CommonUtils.formatDateOnlyUtc(
                            it
                        )
                    }
                        ?: return attributeOperator == AudienceUserFilterDateTimeAttributeOperator.ANY

                val second = (CollectionUtils.K(1, expectedValues) as String?)?.let {
                    CommonUtils.formatDateOnlyUtc(it)
                }

                return when (attributeOperator) {
                    AudienceUserFilterDateTimeAttributeOperator.IS_EARLIER_THAN -> currentValue < first
                    AudienceUserFilterDateTimeAttributeOperator.IS_LATER_THAN -> currentValue > first
                    AudienceUserFilterDateTimeAttributeOperator.IS_ON_THE_DATE -> currentValue == first
                    // Inclusive at both ends like the number range. Both BETWEEN operators are
                    // false when the second date is absent.
                    AudienceUserFilterDateTimeAttributeOperator.IS_BETWEEN -> second != null && currentValue in first..second
                    AudienceUserFilterDateTimeAttributeOperator.IS_NOT_BETWEEN -> second != null && currentValue !in first..second
                    AudienceUserFilterDateTimeAttributeOperator.ANY -> true
                }
            }
        }
    }
}
