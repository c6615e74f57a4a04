package device

/** The fresh state a MultiActionHolder of kind 27 starts with; nothing reads it yet. */
class NotificationState
