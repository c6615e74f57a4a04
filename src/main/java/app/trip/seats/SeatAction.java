/*
 * Two seat actions whose getValue texts are "change seats" and "reserve seats", with a Kotlin
 * entries list built once from values().
 */
package app.trip.seats;

public enum SeatAction {
    CHANGE_SEATS("change seats"),
    RESERVE_SEATS("reserve seats");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String value;

    SeatAction(String value) {
        this.value = value;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return SeatAction.ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
