package debug

/** Sends the test notifications of the debug settings screen. */
class DebugNotificationHelper
