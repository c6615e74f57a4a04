/*
 * A ListItem that carries no data and adds no behaviour.
 */
package app.tickets;

public final class NoOpItem implements ListItem {
}
