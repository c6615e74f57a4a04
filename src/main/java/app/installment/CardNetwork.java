package app.installment;

public enum CardNetwork {
    ACCEL("accel"),
    PULSE("pulse"),
    STAR("star"),
    NYCE("nyce");

    public static final AttributedType Companion;
    private static final Tr.a_2 entries;
    private final String txVariant;

    private CardNetwork(String str) {
        this.txVariant = str;
    }

    public static Tr.a_2 getEntries() {
        return entries;
    }

    public final String getTxVariant() {
        return this.txVariant;
    }

    static {
        // Runs after the enum constants exist, so values() is complete; entries is assigned before
        // Companion.
        entries = cs.a_2.m(values());
        Companion = new AttributedType();
    }
}
