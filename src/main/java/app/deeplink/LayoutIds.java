/*
 * Holds an int layout resource id in a mutable static field.
 */
package app.deeplink;

public abstract class LayoutIds {
    public static int activity_redirect = 2131558467;
}
