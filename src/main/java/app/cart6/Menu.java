/*
 * Holds the single menu resource id as a mutable public static int.
 */
package app.cart6;

public abstract class Menu {
    public static int menu_recent_payment = 2131689476;
}
