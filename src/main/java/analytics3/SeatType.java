/*
 * Names three seat kinds, each holding a lowercase string from getSeatType; the static entries
 * list is built once from values() when the enum initializes, and getEntries returns it.
 */
package analytics3;

public enum SeatType {
    ASSIGNED_SEAT("assigned_seat"),
    UNASSIGNED_SEAT("unassigned_seat"),
    NEIGHBOUR_FREE_SEAT("neighbour_free_seat");

    private final String seatType;
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private SeatType(String seatType) {
        this.seatType = seatType;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getSeatType() {
        return this.seatType;
    }
}
