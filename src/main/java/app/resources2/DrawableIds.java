/*
 * Holds integer drawable resource identifiers as static fields. The fields are not final, so any
 * code can reassign them at runtime.
 */
package app.resources2;

public abstract class DrawableIds {

    public static int ic_calendar = 2131230984;

    public static int ic_destination_city = 2131231031;

    public static int ic_fb_default_exploration_map = 2131231047;

    public static int ic_fb_india_exploration_map = 2131231049;

    public static int ic_gh_exploration_map = 2131231056;

    public static int ic_pax = 2131231102;

    public static int ic_search_deselected = 2131231166;

    public static int ic_trip_connection = 2131231207;

}
