package app.notifications.preferences

/**
 * The opt-out holder. SwitchingProvider checks its OptOutPreference but builds it without one, so it
 * carries nothing.
 */
class OptOutPreferenceHolder
