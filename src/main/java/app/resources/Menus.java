/*
 * Two reassignable static int identifiers for menus, 2131689473 and 2131689474.
 */
package app.resources;

public abstract class Menus {
    public static int menu_auto_complete_station = 2131689473;
    public static int menu_city_search = 2131689474;
}
