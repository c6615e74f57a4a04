package luggagesizes

/** The luggage sizes sheet's back event: the sheet is popped from its parent's back stack. */
object LuggageSizesBack
