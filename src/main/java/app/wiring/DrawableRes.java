/*
 * Lists int constants named after drawable images, kept as mutable static fields that other code
 * reads by name; nothing here computes the numbers.
 */
package app.wiring;

public abstract class DrawableRes {
    public static int hero_img = 2131230960;
    public static int ic_force_update = 2131231054;
    public static int ic_launcher_foreground = 2131231069;
    public static int ic_logo = 2131231076;
    public static int ic_logo_toolbar = 2131231077;
    public static int ic_more = 2131231085;
    /**
     * Four icons come in plain, deselected and selected forms (more, search, stops, tickets), each
     * form with its own constant.
     */
    public static int ic_more_deselected = 2131231086;
    public static int ic_more_selected = 2131231088;
    public static int ic_nearby_station_error = 2131231095;
    public static int ic_no_tickets = 2131231097;
    public static int ic_search = 2131231164;
    public static int ic_search_deselected = 2131231166;
    public static int ic_search_selected = 2131231168;
    public static int ic_shortcut_booking = 2131231175;
    public static int ic_shortcut_bus_stops = 2131231176;
    public static int ic_shortcut_my_tickets = 2131231177;
    public static int ic_soft_update = 2131231180;
    public static int ic_splash = 2131231181;
    public static int ic_stops = 2131231188;
    public static int ic_stops_deselected = 2131231189;
    public static int ic_stops_selected = 2131231190;
    public static int ic_tickets = 2131231194;
    public static int ic_tickets_deselected = 2131231195;
    public static int ic_tickets_selected = 2131231196;
    public static int ic_trip_logo = 2131231208;
    public static int ic_trip_single_pin = 2131231209;
    public static int img_no_connection = 2131231220;
}
