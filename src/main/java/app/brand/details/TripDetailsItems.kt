package app.brand.details

/** The rows of the trip details sheet's leg list, in order (legs, transfers, dates, warnings). */
class TripDetailsItems(val items: List<Any>) : BrandDetailsAction()
