/*
 * Lists three bus operators, each with a lowercase string from getValue; a static Companion
 * instance is created at class initialization, and getEntries returns the EnumEntries list built
 * once from values().
 */
package app.config4;

public enum BusOperator {
    Braberio("braberio"),
    Greyhound("greyhound"),
    Kamilkoc("kamilkoc");

    private final String value;
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final BusOperatorCompanion Companion = new BusOperatorCompanion();

    private BusOperator(String value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
