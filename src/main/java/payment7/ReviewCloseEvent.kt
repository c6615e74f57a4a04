package payment7

/** The free payment's review screen is closed by the user: the screen finishes its activity. */
object ReviewCloseEvent : InterconnectionTransfer()
