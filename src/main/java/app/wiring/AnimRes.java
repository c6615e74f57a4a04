/*
 * Holds three int constants named after animations, kept as mutable static fields that any code
 * can read or reassign.
 */
package app.wiring;

public abstract class AnimRes {
    public static int fade_in_quick = 2130771996;
    public static int fade_out_quick = 2130771997;
    public static int rotate_button = 2130772014;
}
