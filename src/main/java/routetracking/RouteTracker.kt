package routetracking

/**
 * Tracks the routes a navigator opens; the kind-11 IntegrationHub holds it with the navigator and
 * its route resolver. Nothing calls it yet.
 */
interface RouteTracker
