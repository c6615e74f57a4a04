/*
 * Maps names to int ids for view lookup: fragment_micro parts of each question screen, item_micro
 * parts of list rows, view_micro parts of the date, numerical, shape, progress, submit, checkbox,
 * disclaimer and text input widgets, and card header parts. Values rise in name order from
 * 2131361849 to 2131363681, never reaching the layout ids that start at 2131558476. Fields are
 * static and not final, so every reader shares them and they cannot be switch case labels.
 */
package app.yc;

public abstract class ViewIds {
    /**
     * These first four short names sit apart from one another, at 2131361849, 2131361979,
     * 2131362161 and 2131362467, ahead of the fragment_micro block.
     */
    public static int accessibility_state_expanded = 2131361849;
    public static int barrier = 2131361979;
    public static int comment = 2131362161;
    public static int form = 2131362467;
    /**
     * The fragment_micro block runs without gaps from 2131362501 to 2131362531, thirty-one ids in
     * name order.
     */
    public static int fragment_micro_csat_recycler = 2131362501;
    public static int fragment_micro_form_forms = 2131362502;
    public static int fragment_micro_nps_label_left = 2131362503;
    public static int fragment_micro_nps_label_right = 2131362504;
    public static int fragment_micro_nps_recycler = 2131362505;
    public static int fragment_micro_numerical_view = 2131362506;
    public static int fragment_micro_question_date_input_container = 2131362507;
    public static int fragment_micro_question_date_picker = 2131362508;
    public static int fragment_micro_question_text_input = 2131362509;
    public static int fragment_micro_shape_view = 2131362510;
    public static int fragment_micro_smiley_scale_barrier = 2131362511;
    /**
     * The five smiley faces each have an id here, alongside the scale's left and right texts,
     * barrier and view, so one face can be looked up apart from the others.
     */
    public static int fragment_micro_smiley_scale_extremely_happy = 2131362512;
    public static int fragment_micro_smiley_scale_extremely_unhappy = 2131362513;
    public static int fragment_micro_smiley_scale_happy = 2131362514;
    public static int fragment_micro_smiley_scale_left_text = 2131362515;
    public static int fragment_micro_smiley_scale_neutral = 2131362516;
    public static int fragment_micro_smiley_scale_right_text = 2131362517;
    public static int fragment_micro_smiley_scale_unhappy = 2131362518;
    public static int fragment_micro_smiley_scale_view = 2131362519;
    public static int fragment_micro_submit_view = 2131362520;
    public static int fragment_micro_survey_answer_required_label = 2131362521;
    /**
     * The survey point screen splits into ten named parts, card header through wrapper, each with
     * its own id from 2131362522 to 2131362531.
     */
    public static int fragment_micro_survey_point_card_header = 2131362522;
    public static int fragment_micro_survey_point_content_container = 2131362523;
    public static int fragment_micro_survey_point_footer = 2131362524;
    public static int fragment_micro_survey_point_introduction = 2131362525;
    public static int fragment_micro_survey_point_scroll_container = 2131362526;
    public static int fragment_micro_survey_point_submit_container = 2131362527;
    public static int fragment_micro_survey_point_survey_container = 2131362528;
    public static int fragment_micro_survey_point_title = 2131362529;
    public static int fragment_micro_survey_point_view_container = 2131362530;
    public static int fragment_micro_survey_point_wrapper = 2131362531;
    public static int guideline = 2131362649;
    /**
     * The item_micro block runs without gaps from 2131362844 to 2131362875, thirty-two ids
     * covering CSAT, matrix, NPS, numerical, question, shape and wheel rows.
     */
    public static int item_micro_csat_label = 2131362844;
    public static int item_micro_matrix_answer_columns_container = 2131362845;
    public static int item_micro_matrix_answer_header = 2131362846;
    public static int item_micro_matrix_answer_header_subtitle = 2131362847;
    public static int item_micro_matrix_answer_header_title = 2131362848;
    public static int item_micro_matrix_answer_header_toggle = 2131362849;
    public static int item_micro_matrix_column_name = 2131362850;
    public static int item_micro_matrix_column_radio_button = 2131362851;
    public static int item_micro_matrix_top_section_answer_required_label = 2131362852;
    public static int item_micro_matrix_top_section_introduction = 2131362853;
    public static int item_micro_matrix_top_section_title = 2131362854;
    public static int item_micro_nps_horizontal_label = 2131362855;
    public static int item_micro_nps_portrait_horizontal_label = 2131362856;
    public static int item_micro_nps_vertical_label = 2131362857;
    public static int item_micro_numerical_horizontal_label = 2131362858;
    public static int item_micro_numerical_vertical_label = 2131362859;
    public static int item_micro_question_answer_text = 2131362860;
    public static int item_micro_question_background = 2131362861;
    /**
     * Question rows come in plain and comment variants; answer text, background,
     * positionable_for_label and radio button each have one id per variant, only the comment row
     * has an input and only the plain row a root.
     */
    public static int item_micro_question_comment_answer_text = 2131362862;
    public static int item_micro_question_comment_background = 2131362863;
    public static int item_micro_question_comment_input = 2131362864;
    public static int item_micro_question_comment_positionable_for_label = 2131362865;
    public static int item_micro_question_comment_radio_button = 2131362866;
    public static int item_micro_question_positionable_for_label = 2131362867;
    public static int item_micro_question_radio_button = 2131362868;
    public static int item_micro_question_root = 2131362869;
    public static int item_micro_shape_horizontal_image = 2131362870;
    public static int item_micro_shape_horizontal_label = 2131362871;
    public static int item_micro_shape_vertical_image = 2131362872;
    public static int item_micro_shape_vertical_label = 2131362873;
    public static int item_micro_shape_vertical_root = 2131362874;
    public static int item_micro_wheel_label = 2131362875;
    /**
     * label_and_error_barrier and the three powered_by ids fall between the item_micro and
     * view_micro blocks at 2131362946 to 2131362953, with a gap after the barrier.
     */
    public static int label_and_error_barrier = 2131362946;
    public static int layout_micro_powered_by_clickable_area = 2131362951;
    public static int layout_micro_powered_by_talsano_image = 2131362952;
    public static int layout_micro_powered_by_talsano_label = 2131362953;
    /**
     * The recycler, adapter and container ids here are spread from 2131363003 to 2131363274, each
     * apart from its neighbours.
     */
    public static int micro_question_matrix_recycler = 2131363003;
    public static int multiple_question_recycler = 2131363038;
    public static int question_adapter = 2131363115;
    public static int survey_point_container = 2131363240;
    public static int textAnswer = 2131363274;
    /**
     * The date view holds three wheels, day, month and year, two guidelines between them and an
     * overlay, each looked up by its own id.
     */
    public static int view_micro_date_day_month_guideline = 2131363635;
    public static int view_micro_date_day_wheel = 2131363636;
    public static int view_micro_date_month_wheel = 2131363637;
    public static int view_micro_date_month_year_guideline = 2131363638;
    public static int view_micro_date_overlay = 2131363639;
    public static int view_micro_date_year_wheel = 2131363640;
    public static int view_micro_navigation_button_back_icon = 2131363641;
    public static int view_micro_navigation_button_back_text = 2131363642;
    public static int view_micro_numerical_label_left = 2131363643;
    public static int view_micro_numerical_label_right = 2131363644;
    public static int view_micro_numerical_recycler = 2131363645;
    public static int view_micro_progress_bar_background = 2131363646;
    public static int view_micro_progress_bar_guideline = 2131363647;
    public static int view_micro_progress_bar_progress = 2131363648;
    public static int view_micro_progress_bar_root = 2131363649;
    public static int view_micro_shape_label_left = 2131363650;
    public static int view_micro_shape_label_right = 2131363651;
    public static int view_micro_shape_recycler = 2131363652;
    public static int view_micro_submit_button_back = 2131363653;
    public static int view_micro_submit_button_submit = 2131363654;
    public static int view_micro_submit_divider = 2131363655;
    /**
     * Checkbox input parts include both an error container and an error group, plus a container
     * arrow, each a distinct id from 2131363656 to 2131363661.
     */
    public static int view_micro_talsano_checkbox_error_container_arrow = 2131363656;
    public static int view_micro_talsano_checkbox_input_checkbox = 2131363657;
    public static int view_micro_talsano_checkbox_input_checkbox_label = 2131363658;
    public static int view_micro_talsano_checkbox_input_container = 2131363659;
    public static int view_micro_talsano_checkbox_input_error_container = 2131363660;
    public static int view_micro_talsano_checkbox_input_error_group = 2131363661;
    public static int view_micro_talsano_disclaimer_container = 2131363662;
    public static int view_micro_talsano_disclaimer_icon = 2131363663;
    public static int view_micro_talsano_disclaimer_label = 2131363664;
    /**
     * view_micro_talsano_text_input also appears in LayoutIds with another value: 2131558851
     * there, 2131363665 here. Use this one to find the view and the LayoutIds one to inflate it.
     */
    public static int view_micro_talsano_text_input = 2131363665;
    public static int view_micro_talsano_text_input_container = 2131363666;
    /**
     * Five ids mark the text input error: the error view, its container, the container arrow,
     * group and icon.
     */
    public static int view_micro_talsano_text_input_error = 2131363667;
    public static int view_micro_talsano_text_input_error_container = 2131363668;
    public static int view_micro_talsano_text_input_error_container_arrow = 2131363669;
    public static int view_micro_talsano_text_input_error_group = 2131363670;
    public static int view_micro_talsano_text_input_error_icon = 2131363671;
    public static int view_micro_talsano_text_input_label = 2131363672;
    /**
     * view_micro_wheel_picker_recycler at 2131363673 ends the view_micro run; the next field jumps
     * to 2131363675, so no field here holds 2131363674.
     */
    public static int view_micro_wheel_picker_recycler = 2131363673;
    /**
     * Card header parts, close button, image, progress bar and short message, hold consecutive ids
     * from 2131363675 to 2131363678.
     */
    public static int view_talsano_micro_card_header_close_btn = 2131363675;
    public static int view_talsano_micro_card_header_image = 2131363676;
    public static int view_talsano_micro_card_header_progress_bar = 2131363677;
    public static int view_talsano_micro_card_header_short_message = 2131363678;
    /**
     * The header, its barrier and the personalization container close the class at 2131363679 to
     * 2131363681, the highest view ids.
     */
    public static int view_talsano_micro_header = 2131363679;
    public static int view_talsano_micro_header_barrier = 2131363680;
    public static int view_talsano_micro_personalization_container = 2131363681;
}
