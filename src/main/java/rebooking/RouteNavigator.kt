package rebooking

/** Opens the screens of a route (search results, trip details) from the home screen. */
class RouteNavigator
