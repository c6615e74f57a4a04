package app.managebooking

import app.checkout.adapters.GetAllBusSeats

/**
 * Seat Map Dependencies
 */
class SeatMapUseCases(val getAllTrainSeatsByCoachGroup: SeatMapResources, val getAllBusSeats: GetAllBusSeats)
