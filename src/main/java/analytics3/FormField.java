/*
 * Lists two form fields, each paired with a lowercase underscore value returned by getValue;
 * getEntries exposes a Kotlin EnumEntries list built once from values().
 */
package analytics3;

public enum FormField {
    BOOKING_NUMBER("booking_number"),
    CONTACT_INFORMATION("contact_information");

    private final String value;
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private FormField(String value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
