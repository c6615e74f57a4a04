package app.config4;

public enum BusOperatorVariant {
    /**
     * One constant per operator and build type, in Debug then Release pairs.
     */
    BraberioDebug,
    BraberioRelease,
    GreyhoundDebug,
    GreyhoundRelease,
    KamilkocDebug,
    KamilkocRelease;

    private static final Tr.a_2 entries = cs.a_2.m(values());

    public static Tr.a_2 getEntries() {
        return entries;
    }
}
