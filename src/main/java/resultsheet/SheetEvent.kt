package resultsheet

/** What the results sheet asks of its screen. */
sealed class SheetEvent

object ExpandSheet : SheetEvent()

object CollapseSheet : SheetEvent()

/** Opens the date picker on the current departure date. */
object ChangeDepartureDate : SheetEvent()

object CloseResults : SheetEvent()
