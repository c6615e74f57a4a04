package app.checkout.adapters

/**
 * The station location sheet's navigator (app.station2.StationLocationFragment.navigator): the
 * sheet reads it before it opens the station's street view, which its event handler does itself.
 */
class Navigator
