package app.tracking.model;

public enum TransportType {
    BUS,
    TRAIN,
    UNSUPPORTED;

    /**
     * Built once from values(); getEntries returns this same object on every call.
     */
    private static final Tr.a_2 $ENTRIES = cs.a_2.m(values());
    public static final TransportTypeCompanion Companion = new TransportTypeCompanion();

    public static Tr.a_2 getEntries() {
        return $ENTRIES;
    }
}
