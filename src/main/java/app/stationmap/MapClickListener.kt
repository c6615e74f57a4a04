package app.stationmap

/** The station map's info-window and map clicks, handled for [controller] (maps.MapCallbackStub). */
internal class MapClickListener(val controller: StationMapPresenter)
