/*
 * Empty abstract base with no members; subclasses supply all state and behavior.
 */
package app.orders.model;

public abstract class OrderResult {
}
