/*
 * Holds reassignable static int ids for four drawables, such as the logo and splash images.
 */
package app.resources4;

public abstract class DrawableRes {
    static public int bg_bottom_sheet_dialog = 2131230872;
    static public int ic_logo = 2131231076;
    static public int ic_logo_toolbar = 2131231077;
    static public int ic_splash = 2131231181;
}
