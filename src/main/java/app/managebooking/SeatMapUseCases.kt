package app.managebooking

import app.managebooking.SeatMapResources
import app.managebooking.SeatMapResources as GetAllBusSeats

/**
 * Seat Map Dependencies
 */
class SeatMapUseCases(val getAllTrainSeatsByCoachGroup: SeatMapResources, val getAllBusSeats: GetAllBusSeats)
