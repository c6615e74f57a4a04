/*
 * Stateless country picker event, shared through its single INSTANCE.
 */
package app.country.ui;

public final class EmptyState extends CountryPickerEvent {
    public static final EmptyState INSTANCE = new EmptyState();
}
