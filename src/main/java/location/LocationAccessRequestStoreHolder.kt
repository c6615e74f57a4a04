package location

import app.orders.sync.TimetableRequest

/** Hands the location access request store to the code that records a dismissed dialog. */
class LocationAccessRequestStoreHolder(val locationAccessRequestStore: TimetableRequest)
