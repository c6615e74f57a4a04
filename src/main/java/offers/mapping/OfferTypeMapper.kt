/*
 * Translates app seat types one for one into network product types, and @JvmStatic lets Java call
 * it directly.
 */
package offers.mapping

import app.ancillary2.SeatType
import de.braberio.network.entity.ancillaryoffer.RemoteOffer

object OfferTypeMapper {
    @JvmStatic
    fun toRemoteOfferType(seatType: SeatType): RemoteOffer.ProductType {
        // The when has no else branch, so a new SeatType constant fails compilation until it is
        // mapped here.
        return when (seatType) {
            SeatType.PREMIUM_SEAT -> RemoteOffer.ProductType.PREMIUM_SEAT
            SeatType.EMPTY_SEAT -> RemoteOffer.ProductType.EMPTY_SEAT
            SeatType.ADDITIONAL_LUGGAGE -> RemoteOffer.ProductType.ADDITIONAL_LUGGAGE
            SeatType.BULKY_LUGGAGE -> RemoteOffer.ProductType.BULKY_LUGGAGE
            SeatType.NOT_SUPPORTED_YET -> RemoteOffer.ProductType.NOT_SUPPORTED_YET
        }
    }
}
