/*
 * Drawable identifiers as public static ints that are not final. Names are in alphabetical order,
 * and the values rise in that same order with no repeats.
 */
package ticket.resources;

/**
 * Abstract, so it cannot be created with new; the fields are read through the class name.
 */
public abstract class DrawableRes {
    public static int ic_additional_luggage = 2131230966;
    public static int ic_line_direction_background = 2131231070;
    public static int ic_location_permission = 2131231073;
    public static int ic_more_vert = 2131231089;
    public static int ic_no_tickets = 2131231097;
    public static int ic_platform = 2131231132;
    public static int ic_qr_code = 2131231134;
    /**
     * ic_qr_code and ic_qr_code_container are separate entries with adjacent values, 2131231134
     * and 2131231135.
     */
    public static int ic_qr_code_container = 2131231135;
    public static int ic_seat_chair = 2131231171;
    public static int ic_seat_map = 2131231172;
    public static int ic_seat_map_background = 2131231173;
    public static int ic_station = 2131231185;
    public static int ic_ticket_details_header_calendar = 2131231192;
    public static int ic_ticket_details_header_pin = 2131231193;
    public static int ic_timetable_direction_background = 2131231198;
    /**
     * ic_track_your_trip and ic_track_your_trip_v1 are separate entries, so a reference to one
     * never resolves to the other.
     */
    public static int ic_track_your_trip = 2131231200;
    public static int ic_track_your_trip_v1 = 2131231201;
    public static int ticket_ripple = 2131231322;
    public static int view_border_secondary = 2131231338;
}
