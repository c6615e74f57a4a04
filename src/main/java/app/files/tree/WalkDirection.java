package app.files.tree;

public enum WalkDirection {
    TOP_DOWN, BOTTOM_UP;

    /**
     * Built once from values(), so it keeps declaration order with TOP_DOWN first.
     */
    private static final Tr.a_2 ENTRIES = cs.a_2.m(values());

    public static Tr.a_2 getEntries() {
        return WalkDirection.ENTRIES;
    }
}
