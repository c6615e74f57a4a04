package compose

/**
 * A location permission request that a screen asks its host to launch:
 * [RequestForegroundLocationPermission] (fine or only coarse location) or the background location
 * request (locationpermission.RequestBackgroundLocationPermission).
 */
interface ParcelMeasure
