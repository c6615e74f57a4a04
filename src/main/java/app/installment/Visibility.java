package app.installment;

public enum Visibility {
    SHOW,
    HIDE;

    /**
     * Built once at class load; getEntries always returns this object.
     */
    private static final Tr.a_2 entries = cs.a_2.m(values());

    public static Tr.a_2 getEntries() {
        return entries;
    }
}
