/*
 * Empty abstract base for sync outcomes; SyncSuccess is the subclass that carries the orders.
 */
package app.orders.model;

public abstract class SyncResult {
}
