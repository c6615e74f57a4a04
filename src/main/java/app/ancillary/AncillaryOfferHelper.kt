package app.ancillary

/**
 * Handed to the seat view model as buildDeselectSeatRequestParams. The vehicle tab's deselect
 * handler (DispatchingCallback, kind 13) builds the request itself, so nothing is called on it.
 */
class AncillaryOfferHelper
