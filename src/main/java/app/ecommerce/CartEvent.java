/*
 * Builds a Snowplow ecommerce cart action event. Kind 0 produces an add_to_cart action and any
 * other kind produces remove_from_cart. Both kinds report the same action schema and send the same
 * entities: one for each product in items, then the cart entity.
 */
package app.ecommerce;

import tracking.SearchEvent;
import tracking.TripSearchPrice;

import com.snowplowanalytics.snowplow.ecommerce.EcommerceAction;

import events.EventBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CartEvent extends EventBase {
    public final int kind;
    /**
     * Must hold SearchEvent values and be set before getEntities, because a null list throws when
     * the loop iterates it.
     */
    public List items;
    /**
     * Must be set before getEntities; it is converted last, so it always ends up as the final
     * entity.
     */
    public TripSearchPrice entity;

    public CartEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Map getProperties() {
        HashMap properties;
        switch (kind) {
            case 0:
                HashMap addMap = new HashMap();
                addMap.put("type", EcommerceAction.add_to_cart.toString());
                properties = addMap;
                break;
            default:
                HashMap removeMap = new HashMap();
                removeMap.put("type", EcommerceAction.remove_from_cart.toString());
                properties = removeMap;
                break;
        }
        return properties;
    }

    @Override
    public final List getEntities() {
        List entities;
        switch (kind) {
            case 0:
                ArrayList addList = new ArrayList();
                // The output keeps the order of items, so three products give four entities, with
                // the cart entity at index 3.
                for (SearchEvent product : (List<SearchEvent>) items) {
                    addList.add(product.toEntity());
                }
                addList.add(entity.toEntity());
                entities = addList;
                break;
            default:
                ArrayList removeList = new ArrayList();
                for (SearchEvent product : (List<SearchEvent>) items) {
                    removeList.add(product.toEntity());
                }
                removeList.add(entity.toEntity());
                entities = removeList;
                break;
        }
        return entities;
    }

    @Override
    public final String getSchema() {
        switch (kind) {
            case 0:
                return "iglu:com.snowplowanalytics.snowplow.ecommerce/snowplow_ecommerce_action/jsonschema/1-0-2";
            default:
                return "iglu:com.snowplowanalytics.snowplow.ecommerce/snowplow_ecommerce_action/jsonschema/1-0-2";
        }
    }
}
