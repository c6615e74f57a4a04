/*
 * Phone details for SMS; countryCode plays no part in fullNumber.
 */
package app.passenger3

data class SmsNotificationsData(
    val countryCode: String,
    val isdCode: String,
    val phoneNumber: String,
) {
    /**
     * Joined with no separator, so isdCode "+44" and phoneNumber "7700" give "+447700"; set once
     * at construction and left out of equals and copy.
     */
    val fullNumber = "$isdCode$phoneNumber"
}
