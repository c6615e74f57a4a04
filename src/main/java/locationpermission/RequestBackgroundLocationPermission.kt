package locationpermission

import compose.ParcelMeasure

/** Asks for the background location permission, which Android grants on its own from API 29 on. */
object RequestBackgroundLocationPermission : ParcelMeasure
