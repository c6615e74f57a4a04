/*
 * Layout identifiers as public static ints that are not final, so they are not compile-time
 * constants. The names are in alphabetical order, and the values rise with them, with no value
 * repeated.
 */
package ticket.resources;

public abstract class LayoutRes {
    public static int activity_rebook_web_view = 2131558466;
    public static int activity_ticket_details = 2131558477;
    public static int chip_seat = 2131558496;
    public static int fragment_luggage_sizes = 2131558576;
    public static int fragment_seat_map = 2131558604;
    /**
     * The four fragment_ticket_details layouts take the consecutive values 2131558607 to
     * 2131558610, and fragment_ticket_list follows directly.
     */
    public static int fragment_ticket_details = 2131558607;
    public static int fragment_ticket_details_general_info = 2131558608;
    public static int fragment_ticket_details_manage_booking = 2131558609;
    public static int fragment_ticket_details_trip = 2131558610;
    public static int fragment_ticket_list = 2131558611;
    public static int item_past_trips_header = 2131558658;
    public static int item_ticket = 2131558663;
    /**
     * The three item_ticket_trip_leg entries and item_ticket_trip_transfer run consecutively from
     * 2131558664 to 2131558667.
     */
    public static int item_ticket_trip_leg = 2131558664;
    public static int item_ticket_trip_leg_line = 2131558665;
    public static int item_ticket_trip_leg_station = 2131558666;
    public static int item_ticket_trip_transfer = 2131558667;
    public static int item_trip_details_date = 2131558671;
    public static int turkish_trips_pickup_points = 2131558770;
    public static int view_expandable_info = 2131558820;
    public static int view_express_checkin = 2131558823;
    public static int view_find_station = 2131558830;
    public static int view_no_tickets = 2131558853;
    /**
     * The home and tickets additional-luggage layouts are two entries, 2131558866 and 2131558867,
     * so each name keeps its own value.
     */
    public static int view_post_booking_additional_luggage_home = 2131558866;
    public static int view_post_booking_additional_luggage_tickets = 2131558867;
    public static int view_ticket_details_header_qr = 2131558890;
    public static int view_ticket_details_new_stations_warning = 2131558891;
    public static int view_ticket_trip_leg_seats = 2131558892;
    public static int view_trip_add_to_calendar = 2131558896;
    public static int view_trip_details = 2131558897;
    public static int view_trip_platform_info = 2131558905;
    public static int view_trip_tracking = 2131558906;
    /**
     * view_upcoming_trip_placeholder has its own value, one above view_upcoming_trip.
     */
    public static int view_upcoming_trip = 2131558908;
    public static int view_upcoming_trip_placeholder = 2131558909;
}
