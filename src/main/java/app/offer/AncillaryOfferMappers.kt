package app.offer

import app.ancillary2.AncillaryOffer
import app.ancillary2.Offer
import app.ancillary2.SeatType
import app.ancillary2.UserParam
import app.seat.Seat
import de.braberio.network.entity.ancillaryoffer.RemoteAncillaryOffer
import de.braberio.network.entity.ancillaryoffer.RemoteOffer

/** The domain form of an ancillary offer (luggage, seats) from the cart response. */
fun RemoteAncillaryOffer.toAncillaryOffer(): AncillaryOffer =
    AncillaryOffer(
        title = title,
        description = description,
        offers = offers.mapTo(ArrayList()) { it.toOffer() },
        startingFromPrice = luggageStartingFromPrice,
    )

/** An unknown product type id becomes NOT_SUPPORTED_YET; a missing user_params list, an empty one. */
fun RemoteOffer.toOffer(): Offer =
    Offer(
        productType = when (productTypeId) {
            "premium_seat" -> SeatType.PREMIUM_SEAT
            "empty_seat" -> SeatType.EMPTY_SEAT
            "luggage_additional" -> SeatType.ADDITIONAL_LUGGAGE
            "luggage_bulky" -> SeatType.BULKY_LUGGAGE
            else -> SeatType.NOT_SUPPORTED_YET
        },
        referenceId = referenceId,
        tripUid = tripUid,
        headline = headline,
        prices = prices,
        maxAvailableCount = maxAvailableCount,
        selectedCount = selectedCount,
        userParams = userParams.orEmpty().map { param ->
            UserParam(
                param.purchaseIndex,
                param.seats.mapTo(ArrayList()) { Seat(it.seatId, it.tripLegIndex, it.tripLegUid, it.seatLabel) },
            )
        },
    )
