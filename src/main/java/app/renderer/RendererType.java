package app.renderer;

public enum RendererType {
    NATIVE,
    HYBRID,
    UNSUPPORTED;

    /**
     * Built once at class load from values(), so it follows declaration order.
     */
    private static final Tr.a_2 entries = cs.a_2.m(values());

    public static Tr.a_2 getEntries() {
        return entries;
    }
}
