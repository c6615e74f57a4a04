/*
 * Holds two int constants named after layouts, one for debug settings and one for the main
 * activity.
 */
package app.wiring;

public abstract class LayoutRes {
    public static int activity_debug_settings = 2131558452;
    public static int activity_main = 2131558459;
}
