/*
 * Marker interface with no methods, so implementers take on no obligations.
 */
package app.orders.model;

public interface OrderListener {
}
