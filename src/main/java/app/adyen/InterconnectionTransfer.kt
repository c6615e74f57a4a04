package app.adyen

/** An event of the credit card form, handed from the view model to the screen. */
sealed class InterconnectionTransfer
