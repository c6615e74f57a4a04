/*
 * Holds one BooleanPreference as a read-only property, with no behaviour.
 */
package app.notifications.preferences

import notifications.BooleanPreference

class FunctionalNotificationsHolder(val functionalNotificationsPreference : BooleanPreference)
