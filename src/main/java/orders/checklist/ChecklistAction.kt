package orders.checklist

/** Where a checklist item's call to action leads. */
sealed interface ChecklistAction {
    /** The travel requirements between the order's origin country and a destination country outside the EU. */
    data class GoToTravelRequirements(
        val orderNumber: String,
        val originCountryCode: String?,
        val originCountryName: String?,
        val destinationCountryCode: String?,
        val destinationCountryName: String?,
        val arrivalTime: Long,
    ) : ChecklistAction
}
