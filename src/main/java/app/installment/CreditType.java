package app.installment;

public enum CreditType {
    /**
     * ONE_TIME has no type string, so getType returns null for it.
     */
    ONE_TIME(null),
    REGULAR("regular"),
    REVOLVING("revolving");

    private static final Tr.a_2 entries = cs.a_2.m(values());
    private final String type;

    private CreditType(String str) {
        this.type = str;
    }

    public static Tr.a_2 getEntries() {
        return entries;
    }

    public final String getType() {
        return this.type;
    }
}
