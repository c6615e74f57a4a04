/*
 * Enumerates two screens, each carrying a display category string read through getCategory;
 * getEntries returns a Kotlin EnumEntries list built once from values().
 */
package analytics3;

public enum AnalyticsScreen {
    TICKET_SCREEN("Ticket Screen"),
    HOME_SCREEN("Home Screen");

    private final String category;
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private AnalyticsScreen(String category) {
        this.category = category;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getCategory() {
        return this.category;
    }
}
