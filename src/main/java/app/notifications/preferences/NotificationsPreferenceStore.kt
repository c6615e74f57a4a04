package app.notifications.preferences

/**
 * The store of the notification preferences that NotificationsReset is handed
 * (ServiceProviderFactory's branch 2 takes it from a SwitchingProvider).
 */
class NotificationsPreferenceStore
