package app.ancillary;

import de.braberio.network.entity.ancillaryoffer.AncillaryOfferParam;

import app.ancillary2.Offer;
import app.ancillary2.SeatType;
import offers.mapping.OfferTypeMapper;

import java.util.ArrayList;
import java.util.Iterator;

public final class AncillaryOfferParamMapper {

    /**
     * Spreads quantity over the offers in list order, each taking up to its maxAvailableCount.
     * E.g. quantity 5 over counts 2 and 4 gives 2 and 3.
     */
    public static ArrayList buildOfferParams(int quantity, ArrayList offers) {
        ArrayList offerParamList = new ArrayList();
        // Null offers yields an empty list.
        if (offers != null) {
            Iterator iterator = offers.iterator();
            while (iterator.hasNext()) {
                Offer offer = (Offer) iterator.next();
                int maxAvailableCount = offer.maxAvailableCount;
                SeatType productType = offer.productType;
                if (maxAvailableCount < quantity) {
                    String productTypeId = OfferTypeMapper.toRemoteOfferType(productType).getProductTypeId();
                    int availableCount = offer.maxAvailableCount;
                    String referenceId = offer.referenceId;
                    offerParamList.add(new AncillaryOfferParam(referenceId, productTypeId, availableCount, null, 8, null));
                    quantity -= offer.maxAvailableCount;
                } else {
                    // This offer covers the rest. Later offers still get a param, with quantity 0.
                    String productTypeId = OfferTypeMapper.toRemoteOfferType(productType).getProductTypeId();
                    String referenceId = offer.referenceId;
                    offerParamList.add(new AncillaryOfferParam(referenceId, productTypeId, quantity, null, 8, null));
                    quantity = 0;
                }
            }
        }
        return offerParamList;
    }
}
