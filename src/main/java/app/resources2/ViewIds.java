/*
 * Holds static integer view identifiers, grouped by name prefix: aem_, elc_, fem_ and ft_. Within
 * each prefix, the values run consecutively in declaration order.
 */
package app.resources2;

public abstract class ViewIds {

    public static int aem_fragment_container = 2131361890;

    /**
     * The four elc_ identifiers run from 2131362249 to 2131362252 without gaps.
     */
    public static int elc_cta = 2131362249;

    public static int elc_image = 2131362250;

    public static int elc_subtitle = 2131362251;

    public static int elc_title = 2131362252;

    /**
     * The five fem_ identifiers run from 2131362363 to 2131362367.
     */
    public static int fem_btn_change_origin_city = 2131362363;

    public static int fem_map_view = 2131362364;

    public static int fem_progress_bar = 2131362365;

    public static int fem_space = 2131362366;

    public static int fem_toolbar = 2131362367;

    /**
     * The ten ft_ identifiers run from 2131362585 to 2131362594.
     */
    public static int ft_bottom_sheet_indicator = 2131362585;

    public static int ft_connection_image = 2131362586;

    public static int ft_departure_date_image = 2131362587;

    public static int ft_departure_date_input = 2131362588;

    public static int ft_departure_date_text = 2131362589;

    public static int ft_destination = 2131362590;

    public static int ft_origin = 2131362591;

    public static int ft_pax_image = 2131362592;

    public static int ft_product_types_input = 2131362593;

    public static int ft_product_types_text = 2131362594;

}
