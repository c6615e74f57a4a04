/*
 * Holds integer ids keyed by layout name as public static fields, grouped by name prefix and set
 * in strictly ascending order, so no two fields share a value. Before any reassignment, reading a
 * field yields the literal shown. The fields are not final, so they are not compile-time
 * constants. Each read fetches the current field value, any code can reassign one, and none can
 * serve as a case label in a switch statement.
 */
package app.cyvotra;

public abstract class LayoutIds {
    /**
     * The 28 abc_ ids run consecutively, one apart, from the first field through abc_tooltip.
     */
    public static int abc_action_bar_title_item = 2131558412;
    public static int abc_action_bar_up_container = 2131558413;
    public static int abc_action_menu_item_layout = 2131558414;
    public static int abc_action_menu_layout = 2131558415;
    public static int abc_action_mode_bar = 2131558416;
    public static int abc_action_mode_close_item_material = 2131558417;
    public static int abc_activity_chooser_view = 2131558418;
    public static int abc_activity_chooser_view_list_item = 2131558419;
    public static int abc_alert_dialog_button_bar_material = 2131558420;
    public static int abc_alert_dialog_material = 2131558421;
    public static int abc_alert_dialog_title_material = 2131558422;
    public static int abc_cascading_menu_item_layout = 2131558423;
    public static int abc_dialog_title_material = 2131558424;
    public static int abc_expanded_menu_layout = 2131558425;
    public static int abc_list_menu_item_checkbox = 2131558426;
    public static int abc_list_menu_item_icon = 2131558427;
    public static int abc_list_menu_item_layout = 2131558428;
    public static int abc_list_menu_item_radio = 2131558429;
    public static int abc_popup_menu_header_item_layout = 2131558430;
    public static int abc_popup_menu_item_layout = 2131558431;
    public static int abc_screen_content_include = 2131558432;
    public static int abc_screen_simple = 2131558433;
    public static int abc_screen_simple_overlay_action_mode = 2131558434;
    public static int abc_screen_toolbar = 2131558435;
    public static int abc_search_dropdown_item_icons_2line = 2131558436;
    public static int abc_search_view = 2131558437;
    public static int abc_select_dialog_material = 2131558438;
    public static int abc_tooltip = 2131558439;
    /**
     * Values jump by 54 after abc_tooltip, and the two browser_actions_ ids then sit one apart.
     */
    public static int browser_actions_context_menu_page = 2131558493;
    public static int browser_actions_context_menu_row = 2131558494;
    /**
     * custom_dialog stands alone, with a step of 35 before it and 3 after it.
     */
    public static int custom_dialog = 2131558529;
    /**
     * The 15 design_ ids are consecutive. When adding a field, keep the ascending order and choose
     * a value no other field uses, since that order is what keeps every value distinct.
     */
    public static int design_bottom_navigation_item = 2131558532;
    public static int design_bottom_sheet_dialog = 2131558533;
    public static int design_layout_snackbar = 2131558534;
    public static int design_layout_snackbar_include = 2131558535;
    public static int design_layout_tab_icon = 2131558536;
    public static int design_layout_tab_text = 2131558537;
    public static int design_menu_item_action_area = 2131558538;
    public static int design_navigation_item = 2131558539;
    public static int design_navigation_item_header = 2131558540;
    public static int design_navigation_item_separator = 2131558541;
    public static int design_navigation_item_subheader = 2131558542;
    public static int design_navigation_menu = 2131558543;
    public static int design_navigation_menu_item = 2131558544;
    public static int design_text_input_end_icon = 2131558545;
    public static int design_text_input_start_icon = 2131558546;
    /**
     * A step of 131 separates design_text_input_start_icon from the four consecutive m3_ ids.
     */
    public static int m3_alert_dialog = 2131558677;
    public static int m3_alert_dialog_actions = 2131558678;
    public static int m3_alert_dialog_title = 2131558679;
    public static int m3_auto_complete_simple_item = 2131558680;
    /**
     * The 14 material_ ids start two above m3_auto_complete_simple_item and run one apart.
     */
    public static int material_chip_input_combo = 2131558682;
    public static int material_clock_display = 2131558683;
    public static int material_clock_display_divider = 2131558684;
    public static int material_clock_period_toggle = 2131558685;
    public static int material_clock_period_toggle_land = 2131558686;
    public static int material_clockface_textview = 2131558687;
    public static int material_clockface_view = 2131558688;
    public static int material_radial_view_group = 2131558689;
    public static int material_textinput_timepicker = 2131558690;
    public static int material_time_chip = 2131558691;
    public static int material_time_input = 2131558692;
    public static int material_timepicker = 2131558693;
    public static int material_timepicker_dialog = 2131558694;
    public static int material_timepicker_textinput_display = 2131558695;
    /**
     * The 30 mtrl_ ids are consecutive, starting two above the last material_ id.
     */
    public static int mtrl_alert_dialog = 2131558697;
    public static int mtrl_alert_dialog_actions = 2131558698;
    public static int mtrl_alert_dialog_title = 2131558699;
    public static int mtrl_alert_select_dialog_item = 2131558700;
    public static int mtrl_alert_select_dialog_multichoice = 2131558701;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558702;
    public static int mtrl_auto_complete_simple_item = 2131558703;
    public static int mtrl_calendar_day = 2131558704;
    public static int mtrl_calendar_day_of_week = 2131558705;
    public static int mtrl_calendar_days_of_week = 2131558706;
    public static int mtrl_calendar_horizontal = 2131558707;
    public static int mtrl_calendar_month = 2131558708;
    public static int mtrl_calendar_month_labeled = 2131558709;
    public static int mtrl_calendar_month_navigation = 2131558710;
    public static int mtrl_calendar_months = 2131558711;
    public static int mtrl_calendar_vertical = 2131558712;
    public static int mtrl_calendar_year = 2131558713;
    public static int mtrl_layout_snackbar = 2131558714;
    public static int mtrl_layout_snackbar_include = 2131558715;
    public static int mtrl_navigation_rail_item = 2131558716;
    public static int mtrl_picker_actions = 2131558717;
    public static int mtrl_picker_dialog = 2131558718;
    public static int mtrl_picker_fullscreen = 2131558719;
    public static int mtrl_picker_header_dialog = 2131558720;
    public static int mtrl_picker_header_fullscreen = 2131558721;
    public static int mtrl_picker_header_selection_text = 2131558722;
    public static int mtrl_picker_header_title_text = 2131558723;
    public static int mtrl_picker_header_toggle = 2131558724;
    public static int mtrl_picker_text_input_date = 2131558725;
    public static int mtrl_picker_text_input_date_range = 2131558726;
    /**
     * The six notification_ ids follow a step of 3 and run one apart.
     */
    public static int notification_action = 2131558729;
    public static int notification_action_tombstone = 2131558730;
    public static int notification_template_custom_big = 2131558731;
    public static int notification_template_icon_group = 2131558732;
    public static int notification_template_part_chronometer = 2131558733;
    public static int notification_template_part_time = 2131558734;
    /**
     * A step of 22 leads to the three consecutive select_dialog_ ids.
     */
    public static int select_dialog_item_material = 2131558756;
    public static int select_dialog_multichoice_material = 2131558757;
    public static int select_dialog_singlechoice_material = 2131558758;
    /**
     * This id sits 8 above the last select_dialog_ id and 5 below uc_button.
     */
    public static int support_simple_spinner_dropdown_item = 2131558766;
    /**
     * The 19 uc_ ids are consecutive and end the class, so uc_tag holds the largest value of all
     * fields.
     */
    public static int uc_button = 2131558771;
    public static int uc_card = 2131558772;
    public static int uc_card_extra_switch = 2131558773;
    public static int uc_card_section_entry = 2131558774;
    public static int uc_card_section_toggle_entry = 2131558775;
    public static int uc_controller_id = 2131558776;
    public static int uc_cookie_card = 2131558777;
    public static int uc_cookie_dialog = 2131558778;
    public static int uc_footer = 2131558779;
    public static int uc_header = 2131558780;
    public static int uc_header_items_center = 2131558781;
    public static int uc_header_items_left = 2131558782;
    public static int uc_header_items_right = 2131558783;
    public static int uc_header_language_picker = 2131558784;
    public static int uc_history_table = 2131558785;
    public static int uc_history_table_row = 2131558786;
    public static int uc_layer = 2131558787;
    public static int uc_link = 2131558788;
    public static int uc_tag = 2131558789;
}
