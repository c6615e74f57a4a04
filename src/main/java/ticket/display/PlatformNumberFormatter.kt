/*
 * Turns an optional platform number into localized display text through a string resolver.
 */
package ticket.display

import theme.StringResolver
import resources.R

class PlatformNumberFormatter(@JvmField val getStringFromResId: StringResolver) {
    /**
     * Null input returns null without touching resources; otherwise the number is inserted into
     * the platform-number string resource.
     */
    fun formatPlatformNumber(platformNumber: String?): String? {
        return platformNumber?.let {
            getStringFromResId.getFormattedString(R.string.ticket_details_platform_number_android, platformNumber)
        }
    }
}
