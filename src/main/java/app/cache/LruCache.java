/*
 * LinkedHashMap capped at 100 entries. When an insertion takes the size to 101, the eldest entry
 * is removed; if accessOrder is true, that is the least recently accessed entry.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap {
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 100;
    }

    public LruCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
