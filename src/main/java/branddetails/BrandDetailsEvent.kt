package branddetails

/** What the brand details sheet is told to show or do (DispatchingLambda kind 1, BrandDialogBinding's close button). */
sealed interface BrandDetailsEvent {
    companion object {
        @JvmField val BACK: BrandDetailsEvent = BrandDetailsAction.BACK
        @JvmField val CLOSE: BrandDetailsEvent = BrandDetailsAction.CLOSE
    }
}

/** The brand's details are loaded: [items] are its image rows, shown in a horizontal list. */
class BrandDetailsLoaded(val items: List<Any?>) : BrandDetailsEvent

/** A button of the sheet: BACK returns to the previous sheet, CLOSE dismisses it. */
enum class BrandDetailsAction : BrandDetailsEvent { BACK, CLOSE }
