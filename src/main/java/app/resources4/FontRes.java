/*
 * Holds reassignable static int ids for seven fonts: three app font names and four Roboto faces
 * whose names share the v2138 suffix.
 */
package app.resources4;

public abstract class FontRes {
    static public int app_font = 2131296256;
    static public int app_font_light = 2131296257;
    static public int app_font_medium = 2131296258;
    static public int roboto_bold_v2138 = 2131296269;
    static public int roboto_light_v2138 = 2131296270;
    static public int roboto_medium_v2138 = 2131296271;
    static public int roboto_regular_v2138 = 2131296272;
}
