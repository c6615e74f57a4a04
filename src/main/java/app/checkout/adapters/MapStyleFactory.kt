package app.checkout.adapters

import javax.inject.Inject

/**
 * The station screen's show-location-on-map step (StationDetailActivity's showLocationOnMap),
 * handed to the station map presenter; the place itself opens from the map marker's info window
 * (maps.MapCallbackStub).
 */
class MapStyleFactory @Inject constructor()
