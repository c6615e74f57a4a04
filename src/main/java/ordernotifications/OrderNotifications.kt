package ordernotifications

/** The notifications scheduled for the user's orders (departure and arrival reminders). */
class OrderNotifications
