/*
 * Int identifiers for layout resources, kept as mutable public static fields in an abstract class
 * that is never instantiated, alphabetical with ascending values.
 */
package app.resource.ids;

public abstract class LayoutResourceIds {
    public static int country_item = 2131558527;
    public static int dialog_loading = 2131558547;
    public static int dialog_progress_loader = 2131558548;
    public static int error_retry_message = 2131558549;
    public static int fragment_country_picker = 2131558567;
    public static int fragment_flix_dialog = 2131558571;
    public static int toolbar = 2131558767;
    public static int view_blocking_progress = 2131558791;
    public static int view_error = 2131558819;
    public static int view_expandable_text_view = 2131558821;
    public static int view_info_popup_window = 2131558833;
    public static int view_progress = 2131558872;
}
