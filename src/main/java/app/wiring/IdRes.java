/*
 * Holds mutable static int constants named after view ids: four navigation actions, several
 * containers and bars, and a debug settings menu entry.
 */
package app.wiring;

public abstract class IdRes {
    public static int action_booking = 2131361865;
    public static int action_more = 2131361876;
    public static int action_my_tickets = 2131361877;
    public static int action_stations = 2131361879;
    public static int ads_fragment_container = 2131361888;
    public static int am_bottom_navigation = 2131361902;
    public static int am_composable = 2131361903;
    public static int am_fragment_container = 2131361904;
    public static int am_toolbar = 2131361905;
    public static int menu_debug_settings = 2131362999;
}
