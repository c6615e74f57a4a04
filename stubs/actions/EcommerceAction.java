// Stands in for the Snowplow tracker's e-commerce action types (under the name the sources give them),
// which no registry serves at the versions tried: the "type" property of an e-commerce action event.
package actions;

/** The e-commerce actions the app's events report; the constant's name is the value sent. */
public enum EcommerceAction {
    product_view,
    list_view,
    add_to_cart,
    remove_from_cart,
    trns_error
}
