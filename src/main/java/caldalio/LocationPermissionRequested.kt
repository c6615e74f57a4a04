package caldalio

/** Event asking the exploration screen to request the location permission. */
object LocationPermissionRequested : CaldaLioEvent()
