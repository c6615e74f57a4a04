package requests

/**
 * The state of a location permission request that app.support.ComponentHelper's permission handler
 * keeps; its callers only build it, with the [kind] they give.
 */
class PermissionRequestState(val kind: Int)
