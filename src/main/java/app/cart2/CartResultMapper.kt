/*
 * Converts a network cart Result into the domain CartResult that callers consume. A Success whose
 * data is a CartResponse is checked twice: first its result flag, then whether the cart has
 * expired. Only a live cart is copied into domain objects, from nested items, prices, reservation
 * and vouchers through to optional ancillary data. Failures become ErrorWithCode, which carries a
 * message and the response code; the message comes from the server's first error, from the error
 * object, or from the injected provider when the server gave none.
 */
package app.cart2

import app.ancillary2.AncillaryOfferData
import app.cart3.Cart
import app.cart3.CartExpired
import app.cart3.CartItem
import app.cart3.CartItemTrip
import app.cart3.CartPrice
import app.cart3.CartReservation
import app.cart3.CartResult
import app.cart3.CartSuccess
import app.cart3.ErrorWithCode
import app.cart3.Voucher
import app.di4.WrongResponseMessageProvider
import app.logging.Logger
import app.model2.Destination
import app.model2.Operator
import app.offer.toAncillaryOffer
import app.result.Result
import app.result.Error
import app.result.Success
import datetime.toDateTime
import app.trip2.AncillaryMetadata
import app.trip2.LegLayout
import app.trip2.TripConfig
import app.trip2.TripLayout
import app.trip2.TripLeg
import app.trip2.TripLuggageType
import app.trip2.TripMetadata
import de.braberio.network.entity.ancillaryoffer.RemoteConfig
import de.braberio.network.entity.cart.CartResponse

/**
 * The injected provider is used only to supply a message when the server reports failure without
 * any errors.
 */
class CartResultMapper(
    private val errorStringProvider: WrongResponseMessageProvider,
) {
    /**
     * Success with result true gives CartSuccess or CartExpired; success with result false
     * and any Error both give ErrorWithCode.
     */
    fun map(result: Result): CartResult =
        when (result) {
            is Success -> {
                // Any payload that is not a CartResponse throws ClassCastException here instead of
                // yielding an error result.
                val response = result.data as CartResponse
                // This flag, not the HTTP status, decides between the cart branch and the error
                // branch.
                if (response.result) {
                    val remoteCart = response.cart
                    // Expiry is checked before mapping, so an expired cart yields CartExpired and
                    // none of its contents are read.
                    if (remoteCart.isExpired) {
                        CartExpired
                    } else {
                        // Every nested value is copied into domain types, so later changes to the
                        // remote model affect only this mapping.
                        CartSuccess(
                            Cart(
                                items = remoteCart.items.mapValues {
                                    // mapValues keeps each remote item key, so an item is found
                                    // under the same key in Cart.items as in the response.
                                    it.value.run {
                                        // Operators are reduced to their labels, bikeCount is read
                                        // from the reserved block, and the three prices come from
                                        // the item's nested price object.
                                        CartItem(
                                            trip = CartItemTrip(
                                                uid = trip.uid,
                                                id = trip.id,
                                                operators = ArrayList(trip.operators.map { operator -> Operator(operator.label) }),
                                            ),
                                            from = from.run { Destination(id, name, cityId) },
                                            to = to.run { Destination(id, name, cityId) },
                                            departure = departure.toDateTime(),
                                            arrival = arrival.toDateTime(),
                                            productsDescription = productsDescription,
                                            extrasDescription = extrasDescription,
                                            passengerCount = passengerCount,
                                            bikeCount = reserved.bikeCount,
                                            totalPrice = price.run { total },
                                            productsPrice = price.run { products },
                                            extrasPrice = price.run { extras },
                                        )
                                    }
                                },
                                price = remoteCart.price.run {
                                    // Each price field is copied one to one, including the
                                    // donation and service fee flags and amounts.
                                    CartPrice(
                                        total = total,
                                        baseTotal = baseTotal,
                                        donation = donation,
                                        withDonation = withDonation,
                                        donationUid = donationUid,
                                        hasServiceFee = hasServiceFee,
                                        serviceFee = serviceFee,
                                        totalTax = totalTax,
                                    )
                                },
                                reservation = remoteCart.reservation.run {
                                    // The reservation's cartId becomes uId, while id, token and
                                    // ttl keep their names.
                                    CartReservation(
                                        id = id,
                                        uId = cartId,
                                        token = token,
                                        ttl = ttl,
                                    )
                                },
                                vouchers = remoteCart.vouchers.map {
                                    // Vouchers keep the response order; each keeps only its
                                    // discount, code and description.
                                    it.run {
                                        Voucher(
                                            discount = discount,
                                            code = code,
                                            description = description,
                                        )
                                    }
                                },
                                ancillaryOfferData = remoteCart.ancillaryOfferData.run {
                                    // A null metadata block gives null metadata, and each offer is
                                    // converted only when present, so a cart with no seat offer
                                    // gets seatReservation null.
                                    AncillaryOfferData(
                                        metadata = metadata?.let { metadata ->
                                            AncillaryMetadata(
                                                trips = metadata.trips.map { trips ->
                                                    TripMetadata(
                                                        tripUid = trips.tripUid,
                                                        tripLegs = trips.tripLegs.map { leg ->
                                                            TripLeg(
                                                                rideUid = leg.rideUid,
                                                                fromUid = leg.fromUid,
                                                                toUid = leg.toUid,
                                                                tripLegUid = leg.tripLegUid,
                                                                fromCityName = leg.fromCityName,
                                                                toCityName = leg.toCityName,
                                                                tripLegIndex = leg.tripLegIndex,
                                                            )
                                                        },
                                                        configs = trips.configs.map { config ->
                                                            TripConfig(
                                                                type = when (config.type) {
                                                                    // This when is used as an expression over the enum,
                                                                    // so a new remote luggage type will not compile
                                                                    // until it is mapped here.
                                                                    RemoteConfig.LuggageType.HAND_LUGGAGE -> TripLuggageType.HAND_LUGGAGE
                                                                    RemoteConfig.LuggageType.HOLD_LUGGAGE -> TripLuggageType.HOLD_LUGGAGE
                                                                    RemoteConfig.LuggageType.UNSUPPORTED -> TripLuggageType.UNSUPPORTED
                                                                },
                                                                freeAmount = config.freeAmount,
                                                            )
                                                        },
                                                    )
                                                },
                                                tripLayouts = metadata.layouts.map { tripLayout ->
                                                    TripLayout(
                                                        tripUid = tripLayout.tripUid,
                                                        legLayouts = tripLayout.legLayouts.map {
                                                            // Each leg layout keeps only the tripLegUid and the
                                                            // isCompletedLayout flag.
                                                            LegLayout(
                                                                tripLegUid = it.tripLegUid,
                                                                isCompletedLayout = it.isCompletedLayout
                                                            )
                                                        }
                                                    )
                                                }
                                            )
                                        },
                                        additionalLuggage = additionalLuggage?.toAncillaryOffer(),
                                        bulkyLuggage = bulkyLuggage?.toAncillaryOffer(),
                                        seatReservation = seatReservation?.toAncillaryOffer(),
                                    )
                                },
                            ),
                        )
                    }
                } else {
                    // The errors list may be null or empty, and both cases go to the fallback
                    // below.
                    val errors = response.errors
                    if (!errors.isNullOrEmpty()) {
                        // Only the first error is kept, so errors [a, b] give ErrorWithCode(a,
                        // responseCode), and b is dropped.
                        ErrorWithCode(
                            errors[0],
                            result.responseCode,
                        )
                    } else {
                        // The response is logged before the fallback so that a malformed failure
                        // can still be traced.
                        Logger.error(IllegalArgumentException("Cart action result is false and has no errors $response"))
                        // The user sees the provider's generic message, while the response code is
                        // still passed through.
                        ErrorWithCode(
                            errorStringProvider.getWrongResponseFormatError(),
                            result.responseCode,
                        )
                    }
                }
            }
            is Error ->
                ErrorWithCode(
                    result.error.message(),
                    result.responseCode,
                )
        }
}
