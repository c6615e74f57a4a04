package app.order.confirmation

/** What the order confirmation asks its screen to do with the confirmation PDF. */
sealed class Event

/** The PDF is not on the device: the screen shows the sheet that offers to download it. */
object OpenPdfSheet : Event()
