package locationpermission

/** The screens that ask for the location permission; [value] is the analytics category of their events. */
enum class PermissionScreen(val value: String) {
    SEARCH("Search Screen"),
    STATIONS("Stops Screen"),
    TICKET_DETAILS("My Trip Details Screen"),
}
