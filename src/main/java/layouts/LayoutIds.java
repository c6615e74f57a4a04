/*
 * Maps each layout of the seat reservation and luggage screens to an int field, so code can name a
 * layout through this class rather than through R.layout directly. Each field is static and is
 * copied from R.layout when the class is first initialized. The fields are not final, so a read
 * returns whatever the field holds at that moment, not a value inlined at compile time.
 */
package layouts;

import de.braberio.R;

/**
 * Layout resource ids of the ancillary screens (seat reservation, luggage) and their items.
 */
public abstract class LayoutIds {
    /**
     * Field names follow the layout files: activity_ and fragment_ for screens, item_ for list
     * rows, view_ for other views.
     */
    public static int activity_edit_luggage = R.layout.activity_edit_luggage;
    public static int activity_seat_reservation = R.layout.activity_seat_reservation;
    public static int activity_seat_reservation_trips = R.layout.activity_seat_reservation_trips;
    public static int custom_tab = R.layout.custom_tab;
    public static int fragment_edit_luggage = R.layout.fragment_edit_luggage;
    public static int fragment_pax_selection = R.layout.fragment_pax_selection;
    public static int fragment_trip_leg_selection = R.layout.fragment_trip_leg_selection;
    public static int fragment_vehicle = R.layout.fragment_vehicle;
    public static int item_pax = R.layout.item_pax;
    public static int item_trip = R.layout.item_trip;
    public static int item_trip_leg = R.layout.item_trip_leg;
    public static int item_trip_luggage = R.layout.item_trip_luggage;
    public static int view_bulky_dimensions_popup_window = R.layout.view_bulky_dimensions_popup_window;
    public static int item_vehicle_legend_seat = R.layout.item_vehicle_legend_seat;
    public static int view_luggage_confirmation = R.layout.view_luggage_confirmation;
    public static int view_seat_header = R.layout.view_seat_header;
    public static int view_seat_reservation_confirmation = R.layout.view_seat_reservation_confirmation;
    public static int view_seats_confirmation = R.layout.view_seats_confirmation;
    public static int view_transfer = R.layout.view_transfer;
    public static int view_trip_leg = R.layout.view_trip_leg;
    public static int view_vehicle = R.layout.view_vehicle;
}
