/*
 * Tests how much time has passed since a timestamp stored in a named user attribute. It compares
 * that against a day count read from values and the current time from the injected
 * TimestampProvider. A missing attribute fails, and a null timestamp or day count passes only for
 * ANY.
 */
package audience.filter

import app.data.KeyValue
import app.payments.FlagBase
import app.validation.TimestampProvider
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterTimeIntervalAttributeOperator
import app.collections.CollectionUtils
import java.util.concurrent.TimeUnit

class TimeIntervalFilter(
    private val name: String,
    private val operator: AudienceUserFilterTimeIntervalAttributeOperator,
    private val values: List<*>,
    private val timestampProvider: TimestampProvider
) : UserFilter {
    /**
     * The day count read from values must be a Long or null; an Int there makes the cast throw
     * ClassCastException.
     */
    override fun matches(userAttributes: List<KeyValue>): Boolean {
        val attribute = userAttributes.find { it.key == name } ?: return false
        val lastShownTimestamp = attribute.value?.let {
            FlagBase.k(it)
        } ?: return operator == AudienceUserFilterTimeIntervalAttributeOperator.ANY

        // Without an interval only ANY matches. The interval is added to the stored timestamp
        // in milliseconds, the unit of the timestamp and of now().
        val expectedIntervalInDays = CollectionUtils.J(values) as Long? ?: return operator == AudienceUserFilterTimeIntervalAttributeOperator.ANY

        return when(operator) {
            AudienceUserFilterTimeIntervalAttributeOperator.ANY -> true
            // Example: a stored 1,000,000 plus 2 days (172,800,000 ms) gives 173,800,000.
            // IS_MORE_THAN needs now above that and IS_LESS_THAN needs it below, so at exactly
            // that instant neither matches.
            AudienceUserFilterTimeIntervalAttributeOperator.IS_MORE_THAN -> timestampProvider.now() > lastShownTimestamp + TimeUnit.DAYS.toMillis(expectedIntervalInDays)
            AudienceUserFilterTimeIntervalAttributeOperator.IS_LESS_THAN -> timestampProvider.now() < lastShownTimestamp + TimeUnit.DAYS.toMillis(expectedIntervalInDays)
        }
    }
}
