/*
 * Pairs a byte array of data with a headers map and keeps both references exactly as passed.
 */
package app.cache2;

import java.util.Map;

public final class CachedPayload {
    public final byte[] data;
    public final Map headers;

    public CachedPayload(byte[] data, Map headers) {
        this.data = data;
        this.headers = headers;
    }
}
