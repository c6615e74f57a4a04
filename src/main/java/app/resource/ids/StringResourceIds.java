/*
 * Int identifiers for string resources, in public static non-final fields of an abstract class
 * that serves as a namespace. Entries are ordered by name and their values rise in step, from
 * 2131820544 to 2131820576.
 */
package app.resource.ids;

public abstract class StringResourceIds {
    public static int accessibility_sort_filter_trips_left = 2131820544;
    public static int additional_luggage_number_of_selected_luggages = 2131820545;
    public static int extra_section_additional_luggage = 2131820546;
    public static int extra_section_bulky_luggage = 2131820547;
    public static int product_type_adult = 2131820549;
    public static int product_type_bike_slot = 2131820550;
    public static int product_type_ch_adult_general_abonnement = 2131820551;
    public static int product_type_ch_adult_halb_tax = 2131820552;
    public static int product_type_ch_children_6_15 = 2131820553;
    public static int product_type_children = 2131820554;
    /**
     * Names sort as text, not as numbers: children_0_5 (2131820557) comes after children_0_12
     * (2131820556) because the character 5 sorts after 1.
     */
    public static int product_type_children_0_11 = 2131820555;
    public static int product_type_children_0_12 = 2131820556;
    public static int product_type_children_0_5 = 2131820557;
    public static int product_type_children_12_15 = 2131820558;
    public static int product_type_children_13_14 = 2131820559;
    public static int product_type_children_6_11 = 2131820560;
    public static int product_type_children_6_14 = 2131820561;
    public static int product_type_children_6_17 = 2131820562;
    public static int product_type_pensioner = 2131820563;
    public static int product_type_pupil = 2131820564;
    public static int product_type_pwd = 2131820565;
    public static int product_type_se_children_0_15 = 2131820566;
    public static int product_type_se_young_16_25 = 2131820567;
    public static int product_type_senior = 2131820568;
    public static int product_type_student = 2131820569;
    public static int search_result_filter_trips_count = 2131820570;
    public static int search_results_empty_results_nearby_result = 2131820571;
    public static int search_results_number_of_transfers = 2131820572;
    public static int seat_reservation_number_of_selected_seats = 2131820573;
    public static int seats_reservation_description = 2131820574;
    public static int success_screen_free_seat_title = 2131820575;
    public static int trip_details_stops_count = 2131820576;
}
