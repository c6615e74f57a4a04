package payment7

/** An event of the free payment, handed from the view model to the screen. */
sealed class InterconnectionTransfer
