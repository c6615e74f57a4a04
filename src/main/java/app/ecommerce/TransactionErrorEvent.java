/*
 * Builds a Snowplow ecommerce trns_error action. It carries two entities: first a
 * transaction_error entity holding only the error fields that are set, then the entity of the
 * failed transaction. The type property and the action schema are fixed.
 */
package app.ecommerce;

import com.snowplowanalytics.snowplow.ecommerce.EcommerceAction;

import core.Pair2;

import kotlin.collections.MapsKt;

import app.payload.JsonPayload;

import policy.DataPolicy;

import entities.SnowplowPayload;

import events.EventBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransactionErrorEvent extends EventBase {
    /**
     * All five error fields are optional; any field left null is left out of the error entity.
     */
    public String errorCode;
    public DataPolicy errorType;
    public String errorDescription;
    /**
     * Required: getEntities converts it without a null check, so it must be set first.
     */
    public SnowplowPayload transaction;
    public String errorShortcode;
    public String resolution;

    @Override
    public final Map getProperties() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", EcommerceAction.trns_error.toString());
        return hashMap;
    }

    @Override
    public final List getEntities() {
        ArrayList arrayList = new ArrayList();
        String code = this.errorCode;
        Pair2 codePair = new Pair2("error_code", code);
        String shortcode = this.errorShortcode;
        Pair2 shortcodePair = new Pair2("error_shortcode", shortcode);
        String description = this.errorDescription;
        Pair2 descriptionPair = new Pair2("error_description", description);
        DataPolicy type = this.errorType;
        // A null errorType stays null, so the filter below drops error_type when it is unset.
        Pair2 typePair = new Pair2("error_type", type != null ? String.valueOf(type) : null);
        String resolutionText = this.resolution;
        // Field order here is the order in which the set fields reach the entity.
        Map fields = MapsKt.mapOf(codePair, shortcodePair, descriptionPair, typePair, new Pair2("resolution", resolutionText));
        // only fields that are set go into the error entity
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = fields.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() != null) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        arrayList.add(new JsonPayload("iglu:com.snowplowanalytics.snowplow.ecommerce/transaction_error/jsonschema/1-0-0", linkedHashMap));
        // The transaction entity always follows the error entity, so it sits at index 1.
        arrayList.add(this.transaction.toEntity());
        return arrayList;
    }

    @Override
    public final String getSchema() {
        return "iglu:com.snowplowanalytics.snowplow.ecommerce/snowplow_ecommerce_action/jsonschema/1-0-2";
    }
}
