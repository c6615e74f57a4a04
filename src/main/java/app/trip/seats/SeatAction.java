package app.trip.seats;

public enum SeatAction {
    /**
     * Values are lowercase phrases with a space and differ from the constant names.
     */
    CHANGE_SEATS("change seats"),
    RESERVE_SEATS("reserve seats");

    private static final Tr.a_2 ENTRIES = cs.a_2.m(values());

    private final String value;

    SeatAction(String value) {
        this.value = value;
    }

    public static Tr.a_2 getEntries() {
        return SeatAction.ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
