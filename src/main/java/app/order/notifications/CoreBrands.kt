package app.order.notifications

/**
 * The operator's own bus and train brands: rides of a "core" line whose brand is one of these get
 * the seat map (app.managebooking.SeatMapPresenter); names compare ignoring case.
 */
class CoreBrands {
    companion object {
        /** The brands' names. None are known here: they are the product's own and not in the sources. */
        val names: List<String> = emptyList()
    }
}
