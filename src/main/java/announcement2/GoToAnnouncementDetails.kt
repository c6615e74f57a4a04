package announcement2

/**
 * The announcement card's link was clicked: the home screen opens [announcementUrl].
 */
data class GoToAnnouncementDetails(val announcementUrl: String)
