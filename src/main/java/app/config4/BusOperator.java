package app.config4;

public enum BusOperator {
    /**
     * getValue returns the lowercase string, so renaming a constant leaves it unchanged.
     */
    Braberio("braberio"),
    Greyhound("greyhound"),
    Kamilkoc("kamilkoc");

    private final String value;
    private static final Tr.a_2 entries = cs.a_2.m(values());
    public static final BusOperatorCompanion Companion = new BusOperatorCompanion();

    private BusOperator(String value) {
        this.value = value;
    }

    public static Tr.a_2 getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
