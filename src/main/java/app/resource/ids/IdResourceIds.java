/*
 * Int identifiers for id resources, as public static, non-final fields of an abstract class used
 * only as a namespace. Prefixes group related entries, such as the six ffd_ fields with ids
 * 2131362368 to 2131362373; order is alphabetical with ascending values.
 */
package app.resource.ids;

public abstract class IdResourceIds {
    public static int ci_country_flag = 2131362038;
    public static int ci_country_isd_code = 2131362039;
    public static int ci_country_name = 2131362040;
    public static int ci_letter = 2131362041;
    public static int ci_vertical_guideline = 2131362042;
    public static int dpl_animation_layer = 2131362215;
    public static int dpl_lottie_animation_view = 2131362216;
    public static int erm_error_message = 2131362259;
    public static int fcp_back = 2131362344;
    public static int fcp_country_list = 2131362345;
    public static int fcp_search_field = 2131362352;
    public static int fcp_search_field_icon = 2131362353;
    public static int fcp_title = 2131362355;
    public static int fcp_toolbar_layout = 2131362357;
    public static int ffd_button_primary = 2131362368;
    public static int ffd_button_secondary = 2131362369;
    public static int ffd_description = 2131362370;
    public static int ffd_image = 2131362371;
    public static int ffd_subtitle = 2131362372;
    public static int ffd_title = 2131362373;
    /**
     * left and right have no prefix yet still sit in alphabetical place: left is 2131362955, after
     * ffd_title and before right at 2131363129.
     */
    public static int left = 2131362955;
    public static int right = 2131363129;
    /**
     * Differs from LayoutResourceIds.toolbar (2131558767); the two share a simple name, so a
     * reference must say which class it means.
     */
    public static int toolbar = 2131363346;
    public static int vbp_progress_bar = 2131363461;
    public static int ve_button = 2131363562;
    public static int ve_image = 2131363563;
    public static int ve_message = 2131363564;
    public static int ve_title = 2131363565;
    public static int vetv_text = 2131363619;
    public static int vetv_toggle = 2131363620;
    public static int vipw_close_button = 2131363690;
    public static int vipw_text = 2131363691;
    public static int vp_background_image = 2131363717;
    public static int vp_progress_bar = 2131363723;
}
