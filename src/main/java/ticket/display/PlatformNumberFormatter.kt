package ticket.display

import app.resource.ids.StringResources
import resources.R

class PlatformNumberFormatter(@JvmField val getStringFromResId: StringResources) {
    /**
     * Null gives null, so no platform text is built. Any non-null value is inserted into the
     * resource string.
     */
    fun formatPlatformNumber(platformNumber: String?): String? {
        return platformNumber?.let {
            getStringFromResId.getString(R.string.ticket_details_platform_number_android, platformNumber)
        }
    }
}
