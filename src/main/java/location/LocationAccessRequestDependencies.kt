package location

import app.flavor2.AppFlavorProvider
import app.orders.sync.TimetableRequest

/** What deciding whether to offer the location request dialog reads: the app flavor and the store. */
class LocationAccessRequestDependencies(
    val appFlavorProvider: AppFlavorProvider,
    val locationAccessRequestStore: TimetableRequest,
)
