/*
 * Maps names to int ids for layouts: a survey activity, per-question fragment_micro screens,
 * item_micro rows for lists and wheels, and layout_micro and view_micro pieces for the powered-by
 * mark, error popup, inputs and navigation. Ids rise in name order across 2131558476 to
 * 2131558888, with gaps between the prefix groups.
 */
package app.yc;

/**
 * Layout resource ids, meant to be passed to an inflater and not to a view lookup. Names shared
 * with ViewIds, such as view_micro_talsano_text_input, carry different values here.
 */
public abstract class LayoutIds {
    public static int activity_survey = 2131558476;
    public static int fragment_micro_csat_content = 2131558577;
    public static int fragment_micro_form = 2131558578;
    public static int fragment_micro_nps = 2131558579;
    public static int fragment_micro_numerical = 2131558580;
    public static int fragment_micro_question_date = 2131558581;
    public static int fragment_micro_question_matrix = 2131558582;
    public static int fragment_micro_question_multiple = 2131558583;
    public static int fragment_micro_question_single = 2131558584;
    public static int fragment_micro_question_text = 2131558585;
    public static int fragment_micro_shape = 2131558586;
    public static int fragment_micro_smiley_scale = 2131558587;
    public static int fragment_micro_submit = 2131558588;
    /**
     * The survey point screen comes as two layouts, no_scroll 2131558589 and scroll 2131558590;
     * the caller picks one id, as nothing here chooses between them.
     */
    public static int fragment_micro_survey_point_no_scroll = 2131558589;
    public static int fragment_micro_survey_point_scroll = 2131558590;
    public static int item_micro_csat_answer = 2131558641;
    public static int item_micro_matrix_answer = 2131558642;
    public static int item_micro_matrix_column = 2131558643;
    public static int item_micro_matrix_top_section = 2131558644;
    /**
     * The NPS row has three layouts, horizontal, portrait_horizontal and vertical, while the
     * numerical and shape rows below have only horizontal and vertical.
     */
    public static int item_micro_nps_horizontal = 2131558645;
    public static int item_micro_nps_portrait_horizontal = 2131558646;
    public static int item_micro_nps_vertical = 2131558647;
    public static int item_micro_numerical_horizontal = 2131558648;
    public static int item_micro_numerical_vertical = 2131558649;
    public static int item_micro_question = 2131558650;
    public static int item_micro_question_comment = 2131558651;
    public static int item_micro_shape_horizontal = 2131558652;
    public static int item_micro_shape_vertical = 2131558653;
    public static int item_micro_wheel = 2131558654;
    public static int layout_micro_powered_by_talsano = 2131558675;
    public static int layout_micro_talsano_error_popup = 2131558676;
    public static int view_micro_date = 2131558842;
    public static int view_micro_navigation_button_back = 2131558843;
    public static int view_micro_numerical = 2131558844;
    public static int view_micro_progress_bar = 2131558845;
    public static int view_micro_shape = 2131558846;
    public static int view_micro_smiley_scale = 2131558847;
    public static int view_micro_submit = 2131558848;
    public static int view_micro_talsano_checkbox_input = 2131558849;
    public static int view_micro_talsano_disclaimer = 2131558850;
    public static int view_micro_talsano_text_input = 2131558851;
    public static int view_micro_wheel_picker = 2131558852;
    /**
     * Its talsano prefix sorts after every view_micro name, so its id 2131558888 stands 36 above
     * view_micro_wheel_picker at 2131558852.
     */
    public static int view_talsano_micro_card_header = 2131558888;
}
