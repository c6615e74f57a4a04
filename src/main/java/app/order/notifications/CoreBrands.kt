package app.order.notifications

/**
 * The operator's own bus and train brands: rides of a "core" line whose brand is one of these get
 * the seat map (app.managebooking.SeatMapPresenter); names compare ignoring case.
 */
class CoreBrands {
    companion object {
        /** The brands' names: the app flavors' bus operators, whose names app.tripdetails2.OperatorInfo also reads as line brands'. */
        val names: List<String> = app.config4.BusOperator.values().map { it.name }
    }
}
