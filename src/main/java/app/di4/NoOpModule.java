package app.di4;

/**
 * No members, so instances carry no state.
 */
public final class NoOpModule {
    /** The host of the web page that draws a ride's seat map. */
    public String getSeatMapUrl() {
        return "seatmap.brand-one.example";
    }
}
