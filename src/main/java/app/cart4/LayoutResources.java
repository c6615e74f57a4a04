/*
 * Layout resource ids for the cart summary, its item and trip-detail rows, the service fee, carbon
 * offset, voucher and total views, and a dialog view, held as public static int fields.
 */
package app.cart4;

public abstract class LayoutResources {

    public static int view_cart_carbon_offset_compensation = 2131558797;

    public static int view_cart_item = 2131558798;

    public static int view_cart_item_trip_details = 2131558799;

    public static int view_cart_search_results = 2131558800;

    public static int view_cart_service_fee = 2131558801;

    public static int view_cart_summary = 2131558802;

    public static int view_cart_total = 2131558803;

    public static int view_cart_voucher = 2131558804;

    public static int view_dialog = 2131558816;
}
