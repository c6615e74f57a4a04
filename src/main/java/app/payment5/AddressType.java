/*
 * Two address kinds, each pairing a string type with a numeric id that AddressTypeFactory turns
 * back into a constant.
 */
package app.payment5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import strings.HashUtils;

public enum AddressType {
    PERSON("person", 0),
    BUSINESS("business", 1);


    /**
     * Read-only list of both constants in declaration order, built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final AddressTypeFactory Companion = new AddressTypeFactory();

    private final String type;

    /**
     * The id, 0 for PERSON and 1 for BUSINESS, is what fromId matches against.
     */
    private final int id;

    AddressType(String type, int id) {
        this.type = type;
        this.id = id;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return HashUtils.concat("AddressType(type='", this.type, "')");
    }
}
