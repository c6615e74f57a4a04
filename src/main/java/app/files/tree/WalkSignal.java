package app.files.tree;

public enum WalkSignal {
    SKIP, TERMINATE;

    /**
     * Built once from values(), so it keeps declaration order with SKIP first.
     */
    private static final Tr.a_2 ENTRIES = cs.a_2.m(values());

    public static Tr.a_2 getEntries() {
        return WalkSignal.ENTRIES;
    }
}
