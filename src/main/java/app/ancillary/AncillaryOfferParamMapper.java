/*
 * Splits a requested quantity across a list of offers in order, making one AncillaryOfferParam per
 * offer from the offer's reference id, the remote product type id from OfferTypeMapper, and the
 * count taken from that offer. The static buildOfferParams does the work, and invoke only forwards
 * to it. A null offer list yields an empty list.
 */
package app.ancillary;

import de.braberio.network.entity.ancillaryoffer.AncillaryOfferParam;

import app.ancillary2.Offer;
import app.ancillary2.SeatType;
import offers.mapping.OfferTypeMapper;

import java.util.ArrayList;
import java.util.Iterator;

public final class AncillaryOfferParamMapper {

    public static ArrayList buildOfferParams(int quantity, ArrayList offers) {
        ArrayList offerParamList = new ArrayList();
        if (offers != null) {
            Iterator iterator = offers.iterator();
            while (iterator.hasNext()) {
                Offer offer = (Offer) iterator.next();
                int maxAvailableCount = offer.getMaxAvailableCount();
                SeatType productType = offer.getProductType();
                // An offer whose max is below the remaining quantity is used in full and the
                // remainder carries on. Otherwise the offer takes all that remains and quantity
                // drops to 0, so each later offer with a non-negative max still gets a param with
                // count 0. Example: quantity 5 with maxes 2 then 4 gives counts 2 and 3.
                if (maxAvailableCount < quantity) {
                    String productTypeId = OfferTypeMapper.toRemoteOfferType(productType).getProductTypeId();
                    int availableCount = offer.getMaxAvailableCount();
                    String referenceId = offer.getReferenceId();
                    offerParamList.add(new AncillaryOfferParam(referenceId, productTypeId, availableCount, null));
                    quantity -= offer.getMaxAvailableCount();
                } else {
                    String productTypeId = OfferTypeMapper.toRemoteOfferType(productType).getProductTypeId();
                    String referenceId = offer.getReferenceId();
                    offerParamList.add(new AncillaryOfferParam(referenceId, productTypeId, quantity, null));
                    quantity = 0;
                }
            }
        }
        return offerParamList;
    }

    /** The view models call the mapper as a function: the same as {@link #buildOfferParams}. */
    @SuppressWarnings("unchecked")
    public ArrayList<AncillaryOfferParam> invoke(int quantity, ArrayList<Offer> offers) {
        return buildOfferParams(quantity, offers);
    }
}
