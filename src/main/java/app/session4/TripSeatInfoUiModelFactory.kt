package app.session4

import app.managebooking.SeatInfoUiModelFactory
import theme.StringResolver

/** What an order's seat info rows ([TripSeatInfoUiModel]) are made with: the strings and the rides' seat info factory. */
class TripSeatInfoUiModelFactory(
    val getStringFromResId: StringResolver,
    val seatInfoUiModelFactory: SeatInfoUiModelFactory,
)
