package app.trip.seats;

public enum InfoCategory {
    /**
     * Keys are lowercase with a space and differ from the constant names.
     */
    TRIP_INFO("trip info"),
    GENERAL_INFO("general info");

    private static final Tr.a_2 ENTRIES = cs.a_2.m(values());

    private final String key;

    InfoCategory(String key) {
        this.key = key;
    }

    public static Tr.a_2 getEntries() {
        return InfoCategory.ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
