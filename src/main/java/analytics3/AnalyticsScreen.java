package analytics3;

public enum AnalyticsScreen {
    /**
     * getCategory returns the spaced display string, not the constant name.
     */
    TICKET_SCREEN("Ticket Screen"),
    HOME_SCREEN("Home Screen");

    private final String category;
    private static final Tr.a_2 entries = cs.a_2.m(values());

    private AnalyticsScreen(String category) {
        this.category = category;
    }

    public static Tr.a_2 getEntries() {
        return entries;
    }

    public final String getCategory() {
        return this.category;
    }
}
