/*
 * Wraps a single BooleanPreference in an immutable constructor property; nothing more.
 */
package app.notifications.preferences

import notifications.BooleanPreference

class FunctionalNotificationsPreferenceHolder(val functionalNotificationsPreference : BooleanPreference)
