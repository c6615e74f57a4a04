package app.postbooking

/**
 * The consents' trip-in-Poland check (TripFormChecker.isTripInPoland, the PL area). It is one of
 * the merged no-dependency checks told apart by kind (ServiceProviderFactory builds kind 4); with
 * no trip handed to it, no trip counts as in Poland.
 */
class PolandRouteCheck(val kind: Int) {
    operator fun invoke(): Boolean = false
}
