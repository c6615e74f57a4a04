package app.cart3

import app.ancillary2.AncillaryOfferData

/**
 * The shopping cart as the server returns it: items by trip uid, the price, the reservation that
 * holds the seats, the applied vouchers and the ancillary (luggage, seat) offers.
 */
data class Cart(
    @JvmField val items: Map<String, CartItem>,
    @JvmField val price: CartPrice,
    @JvmField val reservation: CartReservation,
    @JvmField val vouchers: List<Voucher>,
    @JvmField val ancillaryOfferData: AncillaryOfferData,
) {
    /** The ancillary offers, under the name the seat reservation reads. */
    val ancillaries: AncillaryOfferData get() = ancillaryOfferData

    /** The items by trip uid, under the name the seat reservation reads. */
    val trips: Map<String, CartItem> get() = items
}
