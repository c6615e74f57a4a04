package seatreservation2

import app.vehicle.VehicleUiModel

/** The decks of a loaded vehicle, one seat reservation tab each. */
class VehicleTabsData(val uiModels: ArrayList<VehicleUiModel>)
