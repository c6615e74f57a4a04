/*
 * Public static int identifiers named for dimensions. The fields are not final, so any assignment
 * changes what every later reader sees. Values rise in alphabetical order of the names.
 */
package app.resources;

public abstract class Dimens {
    public static int empty_logo_max_image_height = 2131165418;
    public static int expired_dialogs_sad_bus_img = 2131165420;
    public static int station_detail_bottom_sheet_empty_msg_margin = 2131166161;
    public static int station_detail_bottom_sheet_tabs_elevation = 2131166162;
    public static int station_detail_map_top_offset = 2131166163;
    public static int station_location_map_height = 2131166164;
    public static int tab_height = 2131166259;
    /**
     * The eight timetable_ entries take consecutive values, from 2131166264 to 2131166271.
     */
    public static int timetable_bottom_padding = 2131166264;
    public static int timetable_item_text_size = 2131166265;
    public static int timetable_route_line_width = 2131166266;
    public static int timetable_route_start_padding = 2131166267;
    public static int timetable_second_margin = 2131166268;
    public static int timetable_station_circle_size = 2131166269;
    public static int timetable_station_tick_width = 2131166270;
    public static int timetable_top_padding = 2131166271;
    public static int update_map_progress_bar_top_margin = 2131166312;
}
