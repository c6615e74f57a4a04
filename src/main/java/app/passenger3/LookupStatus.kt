package app.passenger3

/**
 * The passenger form variant that the backend names by [key] (restrictions' form_type, the stored
 * display mode); [StatusLookup.fromKey] maps a key back.
 */
enum class LookupStatus(val key: String) {
    DEFAULT("default"),
    CHILE("chile"),
    BRAZIL("brazil"),
    TURKEY("turkey"),
}
