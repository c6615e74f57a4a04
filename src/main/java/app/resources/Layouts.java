/*
 * Public static int identifiers named for layouts. Values are distinct and rise in alphabetical
 * order of the names. Like the other tables, the fields are not final and can be reassigned.
 */
package app.resources;

public abstract class Layouts {

    public static int activity_auto_complete_station = 2131558447;

    public static int activity_city_picker = 2131558451;

    public static int activity_rti = 2131558468;

    public static int activity_station_detail = 2131558475;

    public static int fragment_auto_complete_station = 2131558563;

    public static int fragment_city_picker = 2131558566;

    public static int fragment_rti = 2131558599;
    public static int fragment_station_location = 2131558605;
    public static int fragment_stations = 2131558606;
    public static int fragment_trip_timetable = 2131558615;
    public static int item_arrival_stop = 2131558627;
    /**
     * ViewTypeAdapter returns this value as the view type for every item of kind 5, so changing it
     * changes that view type, and it must stay distinct from the other types the same adapter
     * returns.
     */
    public static int item_auto_complete_station = 2131558628;
    public static int item_city = 2131558629;
    public static int item_continent = 2131558631;
    public static int item_departure_stop = 2131558632;
    public static int item_intermediate_stop = 2131558639;
    public static int item_nearby_city = 2131558656;
    public static int item_timetable = 2131558668;
    public static int item_timetable_header = 2131558669;
    public static int view_leg_timetable = 2131558838;
    public static int view_map_location = 2131558841;
    public static int view_sad_bus_map = 2131558873;
    public static int view_station_list = 2131558885;
    public static int view_timetable_transfer_message = 2131558893;
    public static int view_trip_info_card = 2131558903;
}
