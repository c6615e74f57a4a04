/*
 * Maps names to int ids for drawables: micro icons, the five-face smiley set, heart, star and
 * thumb marks, and rounded backgrounds, borders, scroll bar thumb and progress bar background.
 * Values rise with name order but skip ahead between groups, from 2131230991 to 2131231320.
 */
package app.yc;

public abstract class DrawableIds {
    public static int ic_cancel_micro = 2131230991;
    public static int ic_checkbox_button_micro = 2131231001;
    public static int ic_checkbox_question_multiple = 2131231002;
    public static int ic_disclaimer_micro = 2131231033;
    public static int ic_error_arrow = 2131231038;
    public static int ic_exclamation_point_micro = 2131231040;
    /**
     * The smiley ids follow spelling, not mood: extremely_happy 2131231044, happy 2131231059,
     * neutral 2131231096, unhappy 2131231211, so id order gives no scale position.
     */
    public static int ic_extremely_happy_micro = 2131231044;
    public static int ic_extremely_unhappy_micro = 2131231045;
    public static int ic_happy_micro = 2131231059;
    public static int ic_micro_heart = 2131231081;
    public static int ic_micro_star = 2131231082;
    public static int ic_micro_thumb = 2131231083;
    public static int ic_neutral_micro = 2131231096;
    public static int ic_radio_button_micro = 2131231139;
    public static int ic_talsano_name = 2131231191;
    public static int ic_unhappy_micro = 2131231211;
    public static int talsano_border_micro = 2131231313;
    public static int talsano_button_background_micro = 2131231314;
    public static int talsano_micro_background_rounded_4 = 2131231315;
    public static int talsano_micro_background_rounded_6 = 2131231316;
    public static int talsano_micro_ic_chevron = 2131231317;
    public static int talsano_micro_scroll_bar_thumb = 2131231318;
    public static int talsano_micro_survey_background_rounded = 2131231319;
    public static int talsano_progress_bar_background_micro = 2131231320;
}
