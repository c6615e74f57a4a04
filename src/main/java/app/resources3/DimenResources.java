/*
 * Integer dimension resource ids, named for brand logo, cart, search result filter, search result
 * item and sort-by text sizes, with values ascending from 2131165296 to 2131166146.
 */
package app.resources3;

/**
 * Abstract, so it cannot be instantiated directly, and its static fields are not final.
 */
public abstract class DimenResources {
    public static int brands_logo_width = 2131165296;
    public static int cart_bottom_sheet_peek_height = 2131165304;
    public static int cart_button_width = 2131165305;
    public static int collapsed_cart_height = 2131165316;
    public static int search_result_filter_apply_button_width = 2131166138;
    public static int search_result_filter_item_min_height = 2131166139;
    public static int search_result_filter_screen_width = 2131166140;
    public static int search_result_item_circle_connection_line_thickness = 2131166141;
    public static int search_result_item_circle_size = 2131166142;
    public static int sort_by_hint_text_size = 2131166145;
    public static int sort_by_title_text_size = 2131166146;
}
