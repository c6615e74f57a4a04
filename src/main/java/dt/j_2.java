package dt;

public enum j_2 {
    STABLE,
    UNSTABLE;

    /**
     * Built once from values(), which lists STABLE before UNSTABLE.
     */
    private static final Tr.a_2 $ENTRIES = cs.a_2.m(values());
}
