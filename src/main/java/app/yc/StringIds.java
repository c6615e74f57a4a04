/*
 * Maps names to int ids for text: button labels, content descriptions, error messages, the
 * powered-by text, NPS side descriptions and smiley descriptions. The nineteen values run without
 * gaps from 2131952515 to 2131952533 in name order.
 */
package app.yc;

public abstract class StringIds {
    public static int talsano_answer_required_label = 2131952515;
    public static int talsano_button_submit = 2131952516;
    public static int talsano_close_survey_content_description = 2131952517;
    public static int talsano_cta_button_close = 2131952518;
    public static int talsano_cta_button_link = 2131952519;
    public static int talsano_cta_button_next = 2131952520;
    /**
     * Error strings share no prefix: this one sits under talsano_error, the other two under
     * talsano_micro_error.
     */
    public static int talsano_error_uri_app_missing = 2131952521;
    public static int talsano_micro_error_invalid_confirmation_state = 2131952522;
    public static int talsano_micro_error_invalid_email = 2131952523;
    public static int talsano_micro_nps_portrait_horizontal_left_description = 2131952524;
    public static int talsano_micro_nps_portrait_horizontal_right_description = 2131952525;
    public static int talsano_micro_powered_by = 2131952526;
    public static int talsano_micro_powered_by_content_description = 2131952527;
    public static int talsano_micro_smiley_scale_extremely_happy_content_description = 2131952528;
    /**
     * The two negative smiley entries say unsatisfied where DrawableIds and ViewIds say unhappy,
     * so a search for unhappy misses both.
     */
    public static int talsano_micro_smiley_scale_extremely_unsatisfied_content_description = 2131952529;
    public static int talsano_micro_smiley_scale_happy_content_description = 2131952530;
    public static int talsano_micro_smiley_scale_neutral_content_description = 2131952531;
    public static int talsano_micro_smiley_scale_unsatisfied_content_description = 2131952532;
    public static int talsano_navigation_button_back = 2131952533;
}
