/*
 * Maps names to int ids for dimension values, from input text size through buttons, card header,
 * errors, each question widget, spacing and scroll bar to the touch target size. Each field holds
 * an id under which a dimension is found, not a measurement itself. The values run without gaps
 * from 2131166165 to 2131166257, one per field in alphabetical name order, so their order says
 * nothing about size. Being static but not final, the fields are not compile-time constants and
 * cannot serve as switch case labels.
 */
package app.yc;

public abstract class DimensionIds {
    /**
     * The only entry without micro in its name; it takes the first id of the run, 2131166165,
     * because it sorts first.
     */
    public static int talsano_input_text_size = 2131166165;
    public static int talsano_micro_answer_required_label_text_size = 2131166166;
    public static int talsano_micro_answer_required_label_top_margin = 2131166167;
    public static int talsano_micro_answer_required_label_vertical_padding = 2131166168;
    public static int talsano_micro_border_width_default = 2131166169;
    public static int talsano_micro_button_focus_offset = 2131166170;
    public static int talsano_micro_button_horizontal_padding = 2131166171;
    public static int talsano_micro_button_min_height = 2131166172;
    public static int talsano_micro_button_navigation_horizontal_padding = 2131166173;
    public static int talsano_micro_button_navigation_tablet_width = 2131166174;
    public static int talsano_micro_button_radius = 2131166175;
    public static int talsano_micro_button_text_size = 2131166176;
    public static int talsano_micro_button_vertical_padding = 2131166177;
    public static int talsano_micro_card_header_avatar_width = 2131166178;
    public static int talsano_micro_card_header_image_height = 2131166179;
    public static int talsano_micro_card_header_logo_width = 2131166180;
    public static int talsano_micro_card_header_short_message_text_size = 2131166181;
    public static int talsano_micro_card_radius = 2131166182;
    public static int talsano_micro_close_button_focus_border_radius = 2131166183;
    public static int talsano_micro_divider_height = 2131166184;
    public static int talsano_micro_error_arrow_height = 2131166185;
    public static int talsano_micro_error_arrow_width = 2131166186;
    public static int talsano_micro_error_icon_size = 2131166187;
    public static int talsano_micro_error_text_size = 2131166188;
    public static int talsano_micro_input_height_comment = 2131166189;
    public static int talsano_micro_input_height_text_answer = 2131166190;
    public static int talsano_micro_input_label_text_size = 2131166191;
    public static int talsano_micro_page_padding = 2131166192;
    public static int talsano_micro_powered_by_height = 2131166193;
    public static int talsano_micro_powered_by_text_size = 2131166194;
    public static int talsano_micro_powered_by_width = 2131166195;
    public static int talsano_micro_question_answer_text_size = 2131166196;
    public static int talsano_micro_question_border_radius = 2131166197;
    public static int talsano_micro_question_border_width = 2131166198;
    public static int talsano_micro_question_comment_text_size = 2131166199;
    public static int talsano_micro_question_date_wheel_day_year_tablet_width = 2131166200;
    public static int talsano_micro_question_date_wheel_item_height = 2131166201;
    /**
     * Date wheel entries follow name order, so max_text_size gets 2131166202 and min_text_size
     * 2131166203; the lower id is not the smaller size.
     */
    public static int talsano_micro_question_date_wheel_max_text_size = 2131166202;
    public static int talsano_micro_question_date_wheel_min_text_size = 2131166203;
    public static int talsano_micro_question_date_wheel_month_tablet_width = 2131166204;
    public static int talsano_micro_question_date_wheel_picker_height = 2131166205;
    public static int talsano_micro_question_date_wheel_vertical_padding = 2131166206;
    /**
     * Named without a size suffix, like question_title_text below, yet held in this class, so its
     * id names a dimension, not a string or style.
     */
    public static int talsano_micro_question_intro_text = 2131166207;
    public static int talsano_micro_question_intro_vertical_padding = 2131166208;
    public static int talsano_micro_question_matrix_column_min_height = 2131166209;
    public static int talsano_micro_question_matrix_header_min_height = 2131166210;
    public static int talsano_micro_question_matrix_header_subtitle_text_size = 2131166211;
    public static int talsano_micro_question_matrix_header_title_text_size = 2131166212;
    public static int talsano_micro_question_matrix_header_toggle_icon_size = 2131166213;
    /**
     * min_height sorts into the middle of the question entries; every value is a literal, so
     * adding a field in name order leaves its neighbours' ids unchanged.
     */
    public static int talsano_micro_question_min_height = 2131166214;
    public static int talsano_micro_question_multiple_border_radius = 2131166215;
    public static int talsano_micro_question_multiple_border_width = 2131166216;
    public static int talsano_micro_question_multiple_checkbox_padding = 2131166217;
    public static int talsano_micro_question_multiple_size = 2131166218;
    public static int talsano_micro_question_nps_description = 2131166219;
    public static int talsano_micro_question_nps_distance_between_label_and_nps = 2131166220;
    public static int talsano_micro_question_nps_horizontal_item_size = 2131166221;
    public static int talsano_micro_question_nps_portrait_horizontal_item_spacing = 2131166222;
    /**
     * The only item size marked max; its id 2131166223 sits right after the portrait spacing one,
     * 2131166222, and is separate from horizontal_item_size at 2131166221.
     */
    public static int talsano_micro_question_nps_portrait_horizontal_max_item_size = 2131166223;
    public static int talsano_micro_question_nps_text_size = 2131166224;
    public static int talsano_micro_question_numerical_horizontal_item_size = 2131166225;
    /**
     * Six radio button entries, focus padding through overall size, hold 2131166226 to 2131166231;
     * each part of the button has its own id.
     */
    public static int talsano_micro_question_radio_button_focus_padding = 2131166226;
    public static int talsano_micro_question_radio_button_inner_circle_size = 2131166227;
    public static int talsano_micro_question_radio_button_outer_circle_padding = 2131166228;
    public static int talsano_micro_question_radio_button_outer_circle_size = 2131166229;
    public static int talsano_micro_question_radio_button_outer_circle_stroke_width = 2131166230;
    public static int talsano_micro_question_radio_button_size = 2131166231;
    public static int talsano_micro_question_shape_distance_between_label_and_shape = 2131166232;
    public static int talsano_micro_question_shape_horizontal_image_size = 2131166233;
    public static int talsano_micro_question_shape_horizontal_item_spacing = 2131166234;
    public static int talsano_micro_question_shape_vertical_image_height = 2131166235;
    public static int talsano_micro_question_shape_vertical_image_width = 2131166236;
    /**
     * Smiley scale entries cover the icon size and three distinct spacings: icon to description,
     * between icons, and question to icons.
     */
    public static int talsano_micro_question_smiley_scale_icon_size = 2131166237;
    public static int talsano_micro_question_smiley_scale_spacing_between_icon_and_description = 2131166238;
    public static int talsano_micro_question_smiley_scale_spacing_between_icons = 2131166239;
    public static int talsano_micro_question_smiley_scale_spacing_between_question_and_icons = 2131166240;
    public static int talsano_micro_question_title_text = 2131166241;
    public static int talsano_micro_question_title_top_margin = 2131166242;
    public static int talsano_micro_question_title_vertical_padding = 2131166243;
    public static int talsano_micro_scroll_bar_corner_radius = 2131166244;
    public static int talsano_micro_scroll_bar_width = 2131166245;
    /**
     * The spacing scale sorts as l, md, s, xl, xs, xxl, xxs, xxxl, so space_l gets 2131166246 and
     * space_s 2131166248; compare the looked-up sizes, never the ids, to order them.
     */
    public static int talsano_micro_space_l = 2131166246;
    public static int talsano_micro_space_md = 2131166247;
    public static int talsano_micro_space_s = 2131166248;
    public static int talsano_micro_space_xl = 2131166249;
    public static int talsano_micro_space_xs = 2131166250;
    public static int talsano_micro_space_xxl = 2131166251;
    public static int talsano_micro_space_xxs = 2131166252;
    public static int talsano_micro_space_xxxl = 2131166253;
    public static int talsano_micro_survey_dialog_top_space = 2131166254;
    public static int talsano_micro_survey_progress_height = 2131166255;
    public static int talsano_micro_survey_progress_radius = 2131166256;
    /**
     * Last field and highest value, 2131166257; a dimension sorting after it would need its own
     * literal, as nothing derives the next id.
     */
    public static int talsano_micro_touch_target_size = 2131166257;
}
