package luggage

/** What the luggage sizes sheet's title row asks of the sheet: [CLOSE] dismisses it. */
enum class LuggageSizesAction {
    CLOSE
}
