package app.storage

/**
 * The keys under which the consent storage keeps its values; the PATTERN keys are prefixes that a
 * settings id completes.
 */
enum class StorageKey(val text: String) {
    SETTINGS_PATTERN("settings_"),
    TCF_PATTERN("tcf_"),
    ACTUAL_TCF_SETTINGS_ID("actual_tcf_settings_id"),
    SESSION_TIMESTAMP("session_timestamp"),
    INJECTED_LOCATION("injected_location"),
    LOCATION_CACHE("location_cache"),
}
