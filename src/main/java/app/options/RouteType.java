package app.options;

public enum RouteType {
    RETURN("roundtrip"),
    ONE_WAY("oneway");

    private static final Tr.a_2 entries = cs.a_2.m(values());
    /**
     * The key text differs from the constant name; for example, RETURN has the key "roundtrip".
     */
    private final String key;

    RouteType(String key) {
        this.key = key;
    }

    public static Tr.a_2 getEntries() {
        return entries;
    }

    public final String getKey() {
        return this.key;
    }
}
