/*
 * Wraps event data for sending, together with the times it was recorded and a user agent taken
 * from a "ua" entry. One constructor wraps a single event with one timestamp and its sampled flag.
 * The other merges several events into one request whose data is a JSON payload listing each
 * event's data map.
 */
package app.network4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RequestPayload {
    public final app.payload.PayloadData request;
    public final boolean sampled;
    public final ArrayList timestamps;
    public final String userAgent;

    /**
     * Single-event payload: timestamps starts with just timestamp, and the user agent is kept only
     * if data is a HashMap whose "ua" value is a String.
     */
    public RequestPayload(app.payload.PayloadData payloadData, long timestamp, boolean sampled) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(Long.valueOf(timestamp));
        this.timestamps = arrayList;
        this.request = payloadData;
        this.sampled = sampled;
        Object obj = payloadData.data;
        if (!(obj instanceof HashMap)) {
            obj = null;
        }
        Object agent = obj != null ? ((HashMap) obj).get("ua") : null;
        this.userAgent = agent instanceof String ? (String) agent : null;
    }

    /**
     * In the batch form, data maps are added in input order and the caller's timestamps list is
     * kept as the same object. sampled is always false here.
     */
    public RequestPayload(ArrayList payloads, ArrayList timestamps) {
        ArrayList dataMaps = new ArrayList();
        Iterator it = payloads.iterator();
        String userAgent = null;
        while (it.hasNext()) {
            app.payload.PayloadData payloadData = (app.payload.PayloadData) it.next();
            dataMaps.add(payloadData.data);
            Map map = payloadData.data;
            if (!(map instanceof HashMap)) {
                map = null;
            }
            // Only the last payload's user agent is kept; a payload without one clears it.
            userAgent = null;
            if (map == null) {
                continue;
            }
            Object obj = map.get("ua");
            if (obj instanceof String) {
                userAgent = (String) obj;
            }
        }
        this.request = new app.payload.PayloadData();
        // The JSON payload is built from the schema URI and the list of data maps; its entries are
        // added to a fresh PayloadData only when the map is non-null.
        HashMap payload = new app.payload.JsonPayload("iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4", dataMaps).getPayload();
        if (!(payload instanceof Map)) {
            payload = null;
        }
        if (payload != null) {
            this.request.addMap(payload);
        }
        this.timestamps = timestamps;
        this.userAgent = userAgent;
        this.sampled = false;
    }
}
