/*
 * Holds one integer attribute resource id, rotate_button, as a static field.
 */
package app.resources3;

public abstract class AttrResources {
    public static int rotate_button = 2130772014;
}
