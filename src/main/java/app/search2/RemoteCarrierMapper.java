/*
 * Converts network carrier entities into Carrier result objects, keeping each name, from and to
 * value in the input order.
 */
package app.search2;

import de.braberio.network.entity.search.detail.RemoteCarrier;

import kotlin.collections.CollectionsKt;

import search.result.Carrier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class RemoteCarrierMapper {


    public static final ArrayList<Carrier> mapCarriers(List<RemoteCarrier> remote) {
        Iterable iterable = (Iterable) remote;
        // The list is sized to the input's element count when the input is a Collection, and to 10
        // otherwise; an empty input gives an empty ArrayList.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();

        while(iterator.hasNext()) {
            RemoteCarrier remoteCarrier = (RemoteCarrier)iterator.next();
            ((java.util.List)collection).add(new Carrier(remoteCarrier.getName(), remoteCarrier.getFrom(), remoteCarrier.getTo()));
        }

        return (ArrayList<Carrier>) collection;
    }


}
