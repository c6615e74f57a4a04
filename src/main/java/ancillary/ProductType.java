/*
 * Lists three product kinds, each with a fixed string key that getKey returns; getEntries returns
 * the constants as a Kotlin EnumEntries list built once from values().
 */
package ancillary;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProductType {
    LUGGAGE("luggage"),
    SEAT_RESERVATION("seatReservation"),
    DONATION("donation");
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String key;

    private ProductType(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getKey() {
        return this.key;
    }
}
