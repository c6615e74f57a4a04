package app.country.ui;

public enum SearchStep {
    FROM_SEARCH_TO_CLOSE,
    FROM_CLOSE_TO_SEARCH;

    /**
     * Built once from values() and shared; getEntries returns this same object every call.
     */
    private static final Tr.a_2 $ENTRIES = cs.a_2.m(values());

    public static Tr.a_2 getEntries() {
        return $ENTRIES;
    }
}
