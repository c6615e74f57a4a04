/*
 * Stateless country picker event, shared through its single INSTANCE.
 */
package app.country.ui;

public final class PendingState extends CountryPickerEvent {
    public static final PendingState INSTANCE = new PendingState();
}
