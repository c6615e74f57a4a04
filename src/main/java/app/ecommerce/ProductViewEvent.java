/*
 * Builds a Snowplow ecommerce product_view action that carries one product entity under the
 * ecommerce action schema.
 */
package app.ecommerce;

import com.snowplowanalytics.snowplow.ecommerce.EcommerceAction;

import tracking.SearchEvent;

import kotlin.collections.CollectionsKt;

import events.EventBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProductViewEvent extends EventBase {
    public SearchEvent product;

    @Override
    public final Map getProperties() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", EcommerceAction.product_view.toString());
        return hashMap;
    }

    @Override
    public final List getEntities() {
        // product must be set before this call; the result is a list of exactly one entity.
        return CollectionsKt.listOf(this.product.toEntity());
    }

    @Override
    public final String getSchema() {
        return "iglu:com.snowplowanalytics.snowplow.ecommerce/snowplow_ecommerce_action/jsonschema/1-0-2";
    }
}
