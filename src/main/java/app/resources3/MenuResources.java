/*
 * Integer menu resource ids for the product type selection and search result menus.
 */
package app.resources3;

public abstract class MenuResources {
    public static int menu_product_type_selection = 2131689475;
    public static int menu_search_result = 2131689477;
}
