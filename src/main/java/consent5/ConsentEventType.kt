package consent5

/** How the user saved the consent: accepting all services, or saving a choice. */
enum class ConsentEventType {
    ACCEPT_ALL_SERVICES,
    SAVE_SERVICES,
}
