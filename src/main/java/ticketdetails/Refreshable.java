/*
 * Declares a single no-argument refresh operation with no result.
 */
package ticketdetails;

public interface Refreshable {
    void refresh();
}
