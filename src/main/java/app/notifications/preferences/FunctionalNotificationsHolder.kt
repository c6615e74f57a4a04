package app.notifications.preferences

import preferences.BooleanPreference

/**
 * Carries one BooleanPreference, fixed at construction and never reassigned afterwards.
 */
class FunctionalNotificationsHolder(val functionalNotificationsPreference : BooleanPreference)
