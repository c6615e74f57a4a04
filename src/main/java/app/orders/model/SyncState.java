/*
 * Empty abstract base with no fields or methods; subclasses define every state.
 */
package app.orders.model;

public abstract class SyncState {
}
