package app.prefs4;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public enum TrackingScreen {
    /**
     * Values contain spaces and don't follow the constant names. Renaming a constant keeps its
     * value, and changing a value doesn't touch name().
     */
    STATIONS("Stations Screen"),
    SEARCH_INTERACTIONS("Search Interactions"),
    STATION_DETAILS("Station Details Screen"),
    RTI("RTI Screen"),
    EXPLORATION_MAP("Exploration Map"),
    TICKET_DETAILS("Ticket Details Screen"),
    STATION_LOCATION("Station Location Screen");

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String value;

    TrackingScreen(String value) {
        this.value = value;
    }

    @NotNull
    @Contract(pure = true)
    public static EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    @Contract(pure = true)
    public final String getValue() {
        return value;
    }
}
