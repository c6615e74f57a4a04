// Stands in for the Snowplow tracker's e-commerce product list view event (under the name the sources
// give it), which no registry serves at the versions tried: a list_view action naming the list, with
// one product entity for each product shown. Nothing is sent.
package app.ecommerce;

import actions.EcommerceAction;

import events.EventBase;

import tracking.SearchEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProductImpressionEvent extends EventBase {
    public final String name;
    public final List products;

    public ProductImpressionEvent(String name, List products) {
        this.name = name;
        this.products = products;
    }

    @Override
    public final Map getProperties() {
        HashMap properties = new HashMap();
        properties.put("type", EcommerceAction.list_view.toString());
        properties.put("name", name);
        return properties;
    }

    @Override
    public final List getEntities() {
        ArrayList entities = new ArrayList();
        for (SearchEvent product : (List<SearchEvent>) products) {
            entities.add(product.toEntity());
        }
        return entities;
    }

    @Override
    public final String getSchema() {
        return "iglu:com.snowplowanalytics.snowplow.ecommerce/snowplow_ecommerce_action/jsonschema/1-0-2";
    }
}
