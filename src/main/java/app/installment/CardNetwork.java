/*
 * Names four card networks, each carrying the lowercase text used as its transaction variant. It
 * exposes the entry list and a Companion object, both built once when the enum class is
 * initialized.
 */
package app.installment;

public enum CardNetwork {
    ACCEL("accel"),
    PULSE("pulse"),
    STAR("star"),
    NYCE("nyce");

    public static final AttributedType Companion;
    private static final kotlin.enums.EnumEntries entries;
    private final String txVariant;

    private CardNetwork(String txVariant) {
        this.txVariant = txVariant;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getTxVariant() {
        return this.txVariant;
    }

    static {
        // Runs after the constants exist, so values() returns all four in declaration order.
        entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
        Companion = new AttributedType();
    }
}
