package app.ancillary

/**
 * Handed to the seat view model as buildSelectSeatRequestParams. The vehicle tab's select handler
 * (DispatchingCallback, kind 12) builds the request itself, so nothing is called on it.
 */
class AncillaryOfferMapper
